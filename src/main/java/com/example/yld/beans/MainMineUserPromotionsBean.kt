package com.example.yld.beans

/**
 * 我的-预热活动
 */
data class MainMineUserPromotionsBean(
    val ActivityMessage: MainMineUserActivityBean,
    val ActivityState: Boolean
)
