package com.example.yld.activitys.consumer

import android.view.View
import android.widget.TextView
import com.example.yld.find

/** Clicks the view showing text under root, or the nearest ancestor that takes the click (a tab, a row). */
fun View.clickText(text: String) {
    var v: View = find<TextView> { it is TextView && it.text.toString() == text } ?: error("no view showing $text")
    while (!v.performClick()) v = v.parent as View
}
