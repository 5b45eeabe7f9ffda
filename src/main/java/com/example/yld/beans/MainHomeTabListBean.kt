/*
 * Pairs an ordered list of goods entries with one string in an immutable record.
 */
package com.example.yld.beans

data class MainHomeTabListBean(
    val modelList: List<MainHomeTabGoodsBean>,
    val more_click: String
)
