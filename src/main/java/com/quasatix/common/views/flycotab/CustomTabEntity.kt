package com.quasatix.common.views.flycotab

import androidx.annotation.DrawableRes

/**
 * One tab of a CommonTabLayout: its title and the icons shown while it is selected and while it
 * is not (0 = no icon).
 */
interface CustomTabEntity {
    fun getTabTitle(): String

    @DrawableRes
    fun getTabSelectedIcon(): Int

    @DrawableRes
    fun getTabUnselectedIcon(): Int
}
