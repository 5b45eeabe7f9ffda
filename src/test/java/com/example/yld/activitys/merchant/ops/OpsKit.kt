package com.example.yld.activitys.merchant.ops

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.yld.find
import com.example.yld.latestDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rows of a list's data (a list showing its empty view has none). */
fun RecyclerView.count() = (adapter as BaseQuickAdapter<*, *>).data.size

/** The content of the dialog shown last (popups and pickers). */
fun dialogView(): View = latestDialog().window!!.decorView

/** The view with that text in the dialog shown last. */
fun dialogText(text: String): View = dialogView().find<View> { it is TextView && it.text == text }!!

fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity

fun grantAll() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
