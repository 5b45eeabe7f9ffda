package com.example.yld.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton

/**
 * Button whose left compound drawable and text are centred together, side by side, instead of the
 * drawable sitting at the left edge. Its look per state (e.g. selected) comes from its drawables
 * and text colours.
 */
class DrawableCenterButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        val icon = compoundDrawables[0]
        if (icon == null) return super.onDraw(canvas)
        // the text starts right after the drawable, and both are shifted to the middle
        val wanted = Gravity.START or Gravity.CENTER_VERTICAL
        if (gravity != wanted) gravity = wanted
        val content = icon.intrinsicWidth + compoundDrawablePadding + paint.measureText(text.toString())
        canvas.save()
        canvas.translate((width - paddingLeft - paddingRight - content) / 2f, 0f)
        super.onDraw(canvas)
        canvas.restore()
    }
}
