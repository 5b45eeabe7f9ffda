package com.quasatix.common.views.flycotab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.quasatix.common.R

/**
 * What the three tab strips share: a row of tabs (scrolling when it is wider than the strip), the
 * title colours of the selected tab and of the others, and the indicator of the selected tab, a
 * line under it or, with style BLOCK, a block behind it. The tl_ attributes are read through
 * [styleable], the strip's own list. A tap on a tab highlights it at once, then tells the listener.
 */
abstract class BaseTabLayout(
    context: Context, attrs: AttributeSet?, styleable: IntArray, spaceEqualDefault: Boolean, blockDefault: Boolean
) : HorizontalScrollView(context, attrs) {
    protected val tabs = LinearLayout(context)
    protected val dp = resources.displayMetrics.density
    protected var listener: OnTabSelectListener? = null
    protected val indicatorColor: Int
    protected val indicatorRadius: Float
    private val block: Boolean
    private val indicatorHeight: Float
    private val indicatorWidth: Float
    private val indicatorTop: Boolean
    private val selectColor: Int
    private val unselectColor: Int
    private val textSize: Float
    private val textBold: Int
    private val underlineColor: Int
    private val underlineHeight: Float
    private val spaceEqual: Boolean
    private val tabWidth: Int
    private val tabPadding: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /** Index of the selected tab. Setting it moves the highlight and does not call the listener. */
    open var currentTab = 0
        set(value) {
            field = value
            updateTabSelection()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, styleable)
        // -1 where this strip's styleable lacks the attribute; the default is used then
        fun at(attr: Int) = styleable.indexOf(attr).takeIf { it >= 0 }
        fun color(attr: Int, def: Int) = at(attr)?.let { a.getColor(it, def) } ?: def
        fun dimen(attr: Int, def: Float) = at(attr)?.let { a.getDimension(it, def) } ?: def
        fun int(attr: Int, def: Int) = at(attr)?.let { a.getInt(it, def) } ?: def
        block = int(R.attr.tl_indicator_style, if (blockDefault) BLOCK else 0) == BLOCK
        indicatorColor = color(R.attr.tl_indicator_color, ACCENT)
        selectColor = color(R.attr.tl_textSelectColor, if (block) Color.WHITE else ACCENT)
        unselectColor = color(R.attr.tl_textUnselectColor, if (block) indicatorColor else GREY)
        textSize = dimen(R.attr.tl_textsize, 14 * resources.displayMetrics.scaledDensity)
        textBold = int(R.attr.tl_textBold, 0)
        indicatorHeight = dimen(R.attr.tl_indicator_height, if (block) -1f else 2 * dp)
        indicatorWidth = dimen(R.attr.tl_indicator_width, -1f)
        indicatorRadius = dimen(R.attr.tl_indicator_corner_radius, if (block) 4 * dp else 0f)
        indicatorTop = int(R.attr.tl_indicator_gravity, Gravity.BOTTOM) == Gravity.TOP
        underlineColor = color(R.attr.tl_underline_color, Color.TRANSPARENT)
        underlineHeight = dimen(R.attr.tl_underline_height, 0f)
        spaceEqual = at(R.attr.tl_tab_space_equal)?.let { a.getBoolean(it, spaceEqualDefault) } ?: spaceEqualDefault
        tabWidth = dimen(R.attr.tl_tab_width, -1f).toInt()
        tabPadding = dimen(R.attr.tl_tab_padding, if (spaceEqual) 10 * dp else 20 * dp).toInt()
        a.recycle()
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        addView(tabs, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnTabSelectListener(l: OnTabSelectListener) {
        listener = l
    }

    /** Appends [tab], an inflated item layout holding tv_tab_title, with [title]. */
    protected fun addTab(tab: View, title: CharSequence?) {
        val index = tabs.childCount
        tab.findViewById<TextView>(R.id.tv_tab_title)?.apply {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        tab.setPadding(tabPadding, 0, tabPadding, 0)
        tab.setOnClickListener {
            if (currentTab != index) {
                currentTab = index
                listener?.onTabSelect(index)
            } else listener?.onTabReselect(index)
        }
        tabs.addView(tab, if (spaceEqual) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        else LinearLayout.LayoutParams(if (tabWidth > 0) tabWidth else LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    protected open fun updateTabSelection() {
        for (i in 0 until tabs.childCount) {
            val selected = i == currentTab
            tabs.getChildAt(i).findViewById<TextView>(R.id.tv_tab_title)?.apply {
                setTextColor(if (selected) selectColor else unselectColor)
                typeface = if (textBold == 2 || (textBold == 1 && selected)) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
        // brings the selected tab to the middle of a strip wider than the screen
        tabs.getChildAt(currentTab)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (underlineHeight > 0) {
            paint.color = underlineColor
            canvas.drawRect(0f, height - underlineHeight, maxOf(tabs.width, width).toFloat(), height.toFloat(), paint)
        }
        val tab = tabs.getChildAt(currentTab) ?: return
        val w = if (indicatorWidth > 0) indicatorWidth
        else (if (block) tab.width else tab.width - tab.paddingLeft - tab.paddingRight).toFloat()
        val h = if (indicatorHeight < 0) height.toFloat() else indicatorHeight
        val cx = tabs.left + tab.left + tab.width / 2f
        val top = if (indicatorTop || indicatorHeight < 0) 0f else height - h
        rect.set(cx - w / 2, top, cx + w / 2, top + h)
        paint.color = indicatorColor
        canvas.drawRoundRect(rect, indicatorRadius, indicatorRadius, paint)
    }

    private companion object {
        const val BLOCK = 2
        val ACCENT = Color.parseColor("#F38A1D")
        val GREY = Color.parseColor("#666666")
    }
}
