/*
 * Wraps a click callback in a ClickableSpan and prepares the TextView for it when constructed.
 * showUnderline and setNormalTextColor change fields that updateDrawState reads, so they take
 * effect the next time the text is drawn.
 */
package com.quasatix.common.utils.span.unit

import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes a piece of text clickable in the given TextView; no underline unless asked.
 */
class SpanClickUnit(tv: TextView, private val onClick: (View, ClickableSpan) -> Unit) {
    private var underline = false
    private var normalTextColor = 0

    val span: ClickableSpan = object : ClickableSpan() {
        // The span passes itself along, so one callback can tell which span was tapped.
        override fun onClick(widget: View) = onClick(widget, this)

        override fun updateDrawState(ds: TextPaint) {
            // A colour of 0 keeps the colour already set on the paint.
            if (normalTextColor != 0) ds.color = normalTextColor
            ds.isUnderlineText = underline
        }
    }

    init {
        // Without LinkMovementMethod the TextView sends no taps to clickable spans.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = Color.TRANSPARENT
    }

    fun showUnderline(): SpanClickUnit {
        underline = true
        return this
    }

    fun setNormalTextColor(color: Int): SpanClickUnit {
        normalTextColor = color
        return this
    }
}
