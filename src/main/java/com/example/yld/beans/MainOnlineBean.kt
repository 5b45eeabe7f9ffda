package com.example.yld.beans

/**
 * The property List has the same name as the Kotlin collection type. count is held apart from it,
 * as in the shop list.
 */
data class MainOnlineBean(
    val count:Int,
    val List:List<MainOnlineItemBean>
)
