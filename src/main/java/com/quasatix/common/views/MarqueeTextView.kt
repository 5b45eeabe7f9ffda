package com.quasatix.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import androidx.appcompat.widget.AppCompatTextView
import com.quasatix.common.R

/**
 * One-line notice that scrolls its text to the left. startScroll shows the text from its start,
 * waits scroll_first_delay ms, then scrolls it out; with mode_forever it then comes in again from
 * the right edge, over and over, with mode_once it stops back at its start. scroll_interval is
 * the time in ms that the text takes to travel its own width plus the view's width.
 */
class MarqueeTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val firstDelay: Int
    private val interval: Int
    private val once: Boolean
    private val scroller = Scroller(context, LinearInterpolator())
    private var first = true
    private var running = false

    private val pass = Runnable {
        val textWidth = paint.measureText(text.toString()).toInt()
        val from = if (first) 0 else -width
        first = false
        running = true
        scroller.startScroll(from, 0, textWidth - from, 0,
            (interval.toLong() * (textWidth - from) / maxOf(1, textWidth + width)).toInt())
        invalidate()
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView)
        firstDelay = a.getInt(R.styleable.MarqueeTextView_scroll_first_delay, 1000)
        interval = a.getInt(R.styleable.MarqueeTextView_scroll_interval, 10000)
        once = a.getInt(R.styleable.MarqueeTextView_scroll_mode, MODE_FOREVER) == MODE_ONCE
        a.recycle()
        setSingleLine()
        ellipsize = null
        setScroller(scroller)
    }

    /** (Re)starts scrolling the current text from its start. */
    fun startScroll() {
        removeCallbacks(pass)
        scroller.abortAnimation()
        running = false
        first = true
        scrollTo(0, 0)
        postDelayed(pass, firstDelay.toLong())
    }

    override fun computeScroll() {
        super.computeScroll()
        if (running && scroller.isFinished) {
            running = false
            if (once) scrollTo(0, 0) else post(pass)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(pass)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val MODE_FOREVER = 100
        const val MODE_ONCE = 101
    }
}
