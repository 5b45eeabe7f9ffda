package com.example.yld.simple

import com.quasatix.common.views.pagemanager.PagerGridManager

/**
 * A page-grid listener with empty bodies, so a caller overrides only what it needs.
 */
open class SimplePageGridListener : PagerGridManager.PageListener {
    override fun onPageSizeChanged(pageSize: Int) {}

    override fun onPageSelect(pageIndex: Int) {}
}
