package com.quasatix.common.utils.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.quasatix.common.utils.span.unit.SpanTextUnit

/**
 * Builds styled text piece by piece: plain strings, or units with a colour, a size in sp and a
 * click action.
 */
class Span {
    private val builder = SpannableStringBuilder()

    fun append(text: String): Span {
        builder.append(text)
        return this
    }

    fun append(unit: SpanTextUnit): Span {
        val start = builder.length
        builder.append(unit.text)
        val end = builder.length
        val flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        if (unit.textColor != 0) builder.setSpan(ForegroundColorSpan(unit.textColor), start, end, flag)
        if (unit.textSize > 0f) builder.setSpan(AbsoluteSizeSpan(unit.textSize.toInt(), true), start, end, flag)
        unit.clickUnit?.let { builder.setSpan(it.span, start, end, flag) }
        return this
    }

    fun build(): CharSequence = builder
}
