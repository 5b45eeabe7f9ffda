package com.example.yld.beans

/**
 * count is held apart from list, as in the shop list.
 */
data class MainOnlineBean(
    val count:Int,
    val list:List<MainOnlineItemBean>
)
