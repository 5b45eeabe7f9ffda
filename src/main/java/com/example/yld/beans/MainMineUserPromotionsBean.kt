package com.example.yld.beans

/**
 * 我的-预热活动
 */
data class MainMineUserPromotionsBean(
    val activityMessage: MainMineUserActivityBean,
    val activityState: Boolean
)
