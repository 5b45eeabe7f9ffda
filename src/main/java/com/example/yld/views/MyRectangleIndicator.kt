package com.example.yld.views

import android.content.Context
import com.youth.banner.indicator.RectangleIndicator

/**
 * Banner indicator of short bars, the current page's bar twice as long as the others. Its colours
 * are the banner's indicator colours.
 */
class MyRectangleIndicator(context: Context) : RectangleIndicator(context) {
    init {
        val dp = resources.displayMetrics.density
        config.setNormalWidth((8 * dp).toInt())
            .setSelectedWidth((16 * dp).toInt())
            .setHeight((3 * dp).toInt())
            .setRadius((2 * dp).toInt())
            .setIndicatorSpace((4 * dp).toInt())
    }
}
