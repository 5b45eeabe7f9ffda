/*
 * Draws a pill-shaped switch whose height follows its width. Setting isOpened redraws the switch
 * immediately, with no animation. The knob jumps between the two ends of the track.
 */
package com.quasatix.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quasatix.common.R

/**
 * iOS-style switch: a rounded track, coloured primaryColor when open and offColor when closed,
 * with a round bar at its right or left end. A tap flips isOpened before the OnClickListener
 * runs, so the listener reads the new state.
 */
class SwitchView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val primaryColor: Int
    private val offColor: Int
    private val barColor: Int
    private val ratioAspect: Float
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    var isOpened = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchView)
        primaryColor = a.getColor(R.styleable.SwitchView_primaryColor, Color.parseColor("#4CD864"))
        offColor = a.getColor(R.styleable.SwitchView_offColor, Color.parseColor("#E3E3E3"))
        barColor = a.getColor(R.styleable.SwitchView_barColor, Color.WHITE)
        ratioAspect = a.getFloat(R.styleable.SwitchView_ratioAspect, 0.68f)
        isOpened = a.getBoolean(R.styleable.SwitchView_isOpened, false)
        a.recycle()
        // Without this, taps never reach performClick, so the switch would never toggle.
        isClickable = true
    }

    override fun performClick(): Boolean {
        isOpened = !isOpened
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted width is 51 dp; at density 3 that is 153 px. An EXACTLY spec replaces it, and
        // an AT_MOST spec caps it.
        val w = resolveSize((51 * resources.displayMetrics.density).toInt(), widthMeasureSpec)
        // The height spec is ignored; a width of 153 with ratio 0.68 gives a height of 104.
        setMeasuredDimension(w, (w * ratioAspect).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        rect.set(0f, 0f, width.toFloat(), h)
        paint.color = if (isOpened) primaryColor else offColor
        // A corner radius of half the height makes both ends of the track fully round.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
        paint.color = barColor
        // The knob is 7/16 of the height across its radius, leaving a ring of track h/16 wide
        // around it. A height of 104 gives a radius of 45.5.
        val r = h / 2 - h / 16
        // The centre sits h/2 from the chosen end, so the knob's edge stays h/16 inside the track.
        canvas.drawCircle(if (isOpened) width - h / 2 else h / 2, h / 2, r, paint)
    }
}
