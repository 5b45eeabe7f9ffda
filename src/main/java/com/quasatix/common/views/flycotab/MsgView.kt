/*
 * A TextView badge that draws its own GradientDrawable as the background, with centred white text.
 * Colour, corner radius and stroke come from attributes in init. onMeasure can square the view to
 * its larger side, and onSizeChanged can replace the radius with half the height, so a squared
 * badge becomes a circle.
 */
package com.quasatix.common.views.flycotab

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.quasatix.common.R

/**
 * Badge on a tab: text on a rounded background, optionally with a stroke, square, or rounded by
 * half its height.
 */
class MsgView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * This drawable is set as the background, so changing its radius later changes what is drawn.
     */
    private val bg = GradientDrawable()
    private val radiusHalfHeight: Boolean
    private val widthHeightEqual: Boolean

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MsgView)
        bg.setColor(a.getColor(R.styleable.MsgView_mv_backgroundColor, Color.parseColor("#F43531")))
        // This radius lasts only while radiusHalfHeight is false; otherwise the first size change
        // overwrites it.
        bg.cornerRadius = a.getDimension(R.styleable.MsgView_mv_cornerRadius, 0f)
        bg.setStroke(a.getDimensionPixelSize(R.styleable.MsgView_mv_strokeWidth, 0),
            a.getColor(R.styleable.MsgView_mv_strokeColor, Color.TRANSPARENT))
        radiusHalfHeight = a.getBoolean(R.styleable.MsgView_mv_isRadiusHalfHeight, true)
        widthHeightEqual = a.getBoolean(R.styleable.MsgView_mv_isWidthHeightEqual, false)
        a.recycle()
        background = bg
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a measured size of 30×20 becomes 30×30.
        if (widthHeightEqual) maxOf(measuredWidth, measuredHeight).let { setMeasuredDimension(it, it) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, a height of 20 gives a radius of 10, which rounds the short ends fully.
        if (radiusHalfHeight) bg.cornerRadius = h / 2f
    }
}
