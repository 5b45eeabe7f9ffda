/*
 * Pairs an Int count with an item list; nothing here makes count match the list size.
 */
package com.example.yld.beans

data class GoodsClassifyBean(
    val count: Int,
    val list: List<GoodsClassifyItemBean>
)
