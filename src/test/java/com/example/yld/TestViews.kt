package com.example.yld

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog

/** Lays a list out at phone size so its rows exist, and returns the row views by adapter position. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
}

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

/** The dialog shown last (popups and pickers show one). */
fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/** Picks the option at index in the picker shown last (or under root) and confirms it. */
fun pick(index: Int, root: View = latestDialog().window!!.decorView) {
    root.find<NumberPicker> { it is NumberPicker }!!.value = index
    root.find<TextView> { it is TextView && it.text == "确认" }!!.performClick()
}
