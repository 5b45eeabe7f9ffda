/*
 * A segmented control built from plain titles. init gives the bar a stroked, rounded background,
 * but only when the layout set none. The stroke colour and the corner radius reuse the inherited
 * indicatorColor and indicatorRadius. setTabData replaces every segment view and then refreshes
 * the selection.
 */
package com.quasatix.common.views.flycotab

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.quasatix.common.R

/**
 * Segmented control: equal titled segments (item layout layout_tab_segment) in a stroked bar, the
 * selected one on a block of the indicator colour.
 */
class SegmentTabLayout(context: Context, attrs: AttributeSet? = null) :
    BaseTabLayout(context, attrs, R.styleable.SegmentTabLayout, true, true) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SegmentTabLayout)
        // A background given in XML is kept, and the bar attributes are then ignored.
        if (background == null) background = GradientDrawable().apply {
            setColor(a.getColor(R.styleable.SegmentTabLayout_tl_bar_color, Color.TRANSPARENT))
            setStroke(a.getDimensionPixelSize(R.styleable.SegmentTabLayout_tl_bar_stroke_width, dp.toInt()),
                a.getColor(R.styleable.SegmentTabLayout_tl_bar_stroke_color, indicatorColor))
            cornerRadius = indicatorRadius
        }
        a.recycle()
    }

    /**
     * The selected index is not reset here, so it stays as it was across new titles.
     */
    fun setTabData(titles: Array<String>) {
        tabs.removeAllViews()
        titles.forEach { addTab(LayoutInflater.from(context).inflate(R.layout.layout_tab_segment, tabs, false), it) }
        updateTabSelection()
    }
}
