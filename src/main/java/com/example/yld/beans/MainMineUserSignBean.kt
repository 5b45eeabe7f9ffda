package com.example.yld.beans

/**
 * 我的-签到回复
 */
data class MainMineUserSignBean(
    val checkInMsg: String,
    val msg: String
)
