package com.quasatix.common.views.flycotab

/**
 * Told when the user taps a tab: onTabSelect for another tab (already highlighted when it runs),
 * onTabReselect for the tab that was selected already.
 */
interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
