package com.quasatix.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import com.quasatix.common.R
import kotlin.math.abs

/**
 * Swipe-to-reveal row. The first child is the content and fills the row; the other children are
 * menu buttons beside it, on the right (leftSwipe, the default: swiping left shows them) or on the
 * left. Released past half the menu's width the menu opens, else it closes; a tap on the content
 * of an open row closes it. swipeEnable false turns the swipe off.
 */
class SwipeMenuLayout(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private val leftSwipe: Boolean
    private val swipeEnable: Boolean
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = Scroller(context)
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout)
        leftSwipe = a.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, true)
        swipeEnable = a.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, true)
        a.recycle()
    }

    /** Scroll position with the menu fully shown. */
    private val openX get() = if (leftSwipe) menuWidth else -menuWidth

    /** Slides the menu fully into view. */
    fun smoothExpand() = smoothTo(openX)

    private fun smoothTo(x: Int) {
        scroller.startScroll(scrollX, 0, x - scrollX, 0, 250)
        invalidate()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = getChildAt(0)
        if (content == null) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val w = resolveSize(content.measuredWidth, widthMeasureSpec)
        val h = resolveSize(content.measuredHeight, heightMeasureSpec)
        content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        menuWidth = 0
        for (i in 1 until childCount) {
            val menu = getChildAt(i)
            measureChild(menu, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
            menuWidth += menu.measuredWidth
        }
        setMeasuredDimension(w, h)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val content = getChildAt(0) ?: return
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        var x = if (leftSwipe) content.measuredWidth else -menuWidth
        for (i in 1 until childCount) getChildAt(i).let {
            it.layout(x, 0, x + it.measuredWidth, it.measuredHeight)
            x += it.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
                if (!scroller.isFinished) scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> if (startsDrag(ev)) return true
            MotionEvent.ACTION_UP -> if (scrollX != 0 && onContent(ev)) {
                smoothTo(0)
                return true
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // a row that is itself clickable gives no click after a drag or a closing tap
        if (ev.actionMasked == MotionEvent.ACTION_MOVE && !dragging && startsDrag(ev)) cancelClick(ev)
        if (dragging) {
            if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
                val x = (scrollX + (lastX - ev.x)).toInt()
                scrollTo(if (leftSwipe) x.coerceIn(0, menuWidth) else x.coerceIn(-menuWidth, 0), 0)
                lastX = ev.x
            } else if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
                dragging = false
                smoothTo(if (abs(scrollX) > menuWidth / 2) openX else 0)
            }
        } else if (ev.actionMasked == MotionEvent.ACTION_UP && scrollX != 0 && onContent(ev)) {
            cancelClick(ev)
            smoothTo(0)
        } else super.onTouchEvent(ev)
        return true
    }

    private fun cancelClick(ev: MotionEvent) {
        val cancel = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
        super.onTouchEvent(cancel)
        cancel.recycle()
    }

    /** True once the finger has moved sideways farther than the slop and more than up or down. */
    private fun startsDrag(ev: MotionEvent): Boolean {
        val dx = abs(ev.x - downX)
        if (swipeEnable && menuWidth > 0 && dx > slop && dx > abs(ev.y - downY)) {
            dragging = true
            lastX = ev.x
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return dragging
    }

    private fun onContent(ev: MotionEvent) = (ev.x + scrollX).let { it >= 0 && it < width }

    override fun onDetachedFromWindow() {
        // a recycled row comes back closed
        scroller.abortAnimation()
        scrollTo(0, 0)
        super.onDetachedFromWindow()
    }
}
