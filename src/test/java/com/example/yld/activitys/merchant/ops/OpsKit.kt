package com.example.yld.activitys.merchant.ops

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Lays a list out at phone size and returns its row views by adapter position. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
}

/** The rows of a list's data (a list showing its empty view has none). */
fun RecyclerView.count() = (adapter as BaseQuickAdapter<*, *>).data.size

/** All texts under a view, in order. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun <T : View> View.find(predicate: (View) -> Boolean): T? {
    @Suppress("UNCHECKED_CAST")
    if (predicate(this)) return this as T
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find<T>(predicate)?.let { return it }
    return null
}

/** The content of the dialog shown last (popups and pickers). */
fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

/** The view with that text in the dialog shown last. */
fun dialogText(text: String): View = dialogView().find<View> { it is TextView && it.text == text }!!

/** Picks the option at index in the options picker shown last and confirms it. */
fun pick(index: Int) {
    dialogView().find<NumberPicker> { it is NumberPicker }!!.value = index
    dialogText("确认").performClick()
}

fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity

fun grantAll() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
