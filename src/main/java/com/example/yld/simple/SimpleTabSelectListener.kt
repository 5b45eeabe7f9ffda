package com.example.yld.simple

import com.quasatix.common.views.flycotab.OnTabSelectListener

/**
 * A tab listener with empty bodies, so a caller overrides only what it needs.
 */
open class SimpleTabSelectListener : OnTabSelectListener {
    override fun onTabSelect(position: Int) {}

    override fun onTabReselect(position: Int) {}
}
