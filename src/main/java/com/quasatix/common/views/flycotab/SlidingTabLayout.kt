package com.quasatix.common.views.flycotab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.quasatix.common.R

/**
 * Title tabs of a ViewPager (item layout layout_tab), scrolling when they don't fit. A tap on a tab
 * opens its page, and the selected tab follows the pager.
 */
class SlidingTabLayout(context: Context, attrs: AttributeSet? = null) :
    BaseTabLayout(context, attrs, R.styleable.SlidingTabLayout, false, false) {
    private var pager: ViewPager? = null
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentTab = position
        }
    }

    /** Setting it also shows that page of the pager. */
    override var currentTab: Int
        get() = super.currentTab
        set(value) {
            super.currentTab = value
            pager?.takeIf { it.currentItem != value }?.currentItem = value
        }

    /** (Re)builds one tab per page from the adapter's page titles; call again after a new adapter. */
    fun setViewPager(vp: ViewPager) {
        val adapter = checkNotNull(vp.adapter) { "ViewPager has no adapter" }
        pager?.removeOnPageChangeListener(pageListener)
        pager = vp
        vp.addOnPageChangeListener(pageListener)
        tabs.removeAllViews()
        for (i in 0 until adapter.count) {
            addTab(LayoutInflater.from(context).inflate(R.layout.layout_tab, tabs, false), adapter.getPageTitle(i))
        }
        currentTab = vp.currentItem
    }
}
