/*
 * Builds a row of tabs from CustomTabEntity items and keeps each tab's icon in step with the
 * selection. The styled attributes read once in init decide three things: whether icons show,
 * which item layout is inflated, and an optional fixed icon size. setTabData keeps a copy of the
 * list, rebuilds the child views of tabs in the same order, and then refreshes the selection.
 * updateTabSelection runs the base class's update first and then gives child i the icon of entry
 * i, so data and the children of tabs must stay index-aligned.
 */
package com.quasatix.common.views.flycotab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import com.quasatix.common.R

/**
 * Tabs of equal width, each an icon and a title (item layout layout_tab_top/bottom/left/right after
 * tl_iconGravity). The selected tab shows its selected icon and colour.
 */
class CommonTabLayout(context: Context, attrs: AttributeSet? = null) :
    BaseTabLayout(context, attrs, R.styleable.CommonTabLayout, true, false) {
    /**
     * Stays empty until setTabData is called, so until then updateTabSelection sets no icons.
     */
    private var data: List<CustomTabEntity> = emptyList()
    private val iconVisible: Boolean
    private val itemLayout: Int
    private val iconWidth: Int
    private val iconHeight: Int

    val tabCount get() = tabs.childCount

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout)
        iconVisible = a.getBoolean(R.styleable.CommonTabLayout_tl_iconVisible, true)
        // Any value other than LEFT, RIGHT or BOTTOM, including the TOP default, falls through to
        // the top layout.
        itemLayout = when (a.getInt(R.styleable.CommonTabLayout_tl_iconGravity, Gravity.TOP)) {
            Gravity.LEFT -> R.layout.layout_tab_left
            Gravity.RIGHT -> R.layout.layout_tab_right
            Gravity.BOTTOM -> R.layout.layout_tab_bottom
            else -> R.layout.layout_tab_top
        }
        // The default of 0 keeps the size given by the item layout, because only values above 0
        // are applied below.
        iconWidth = a.getDimensionPixelSize(R.styleable.CommonTabLayout_tl_iconWidth, 0)
        iconHeight = a.getDimensionPixelSize(R.styleable.CommonTabLayout_tl_iconHeight, 0)
        a.recycle()
    }

    /** Replaces the tabs; the selected index stays as it was. */
    fun setTabData(list: ArrayList<CustomTabEntity>) {
        // Copied so that later changes to the caller's list cannot shift the entries out of line
        // with the tabs built here.
        data = ArrayList(list)
        tabs.removeAllViews()
        list.forEach { entity ->
            val tab = LayoutInflater.from(context).inflate(itemLayout, tabs, false)
            tab.findViewById<ImageView>(R.id.iv_tab_icon).apply {
                // Only the selected icon decides visibility, so an entry that has just an
                // unselected icon shows no icon at all.
                visibility = if (iconVisible && entity.getTabSelectedIcon() != 0) VISIBLE else GONE
                if (iconWidth > 0) layoutParams.width = iconWidth
                if (iconHeight > 0) layoutParams.height = iconHeight
            }
            addTab(tab, entity.getTabTitle())
        }
        // Inflated icons have no image until this call, which also applies the kept selected index
        // to the new tabs.
        updateTabSelection()
    }

    override fun updateTabSelection() {
        super.updateTabSelection()
        // An index with no child view is skipped through the null-safe call.
        data.forEachIndexed { i, entity ->
            tabs.getChildAt(i)?.findViewById<ImageView>(R.id.iv_tab_icon)?.setImageResource(
                if (i == currentTab) entity.getTabSelectedIcon() else entity.getTabUnselectedIcon()
            )
        }
    }
}
