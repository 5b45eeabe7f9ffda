package com.example.yld.beans

/**
 * The property is named List with a capital L, unlike list in GoodsListGoodsBean.
 */
data class GoodsListGoodsBean1(
    val count: Int,
    val List: List<GoodsListGoodsItemBean1>
)
