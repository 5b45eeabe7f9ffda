package com.example.yld.beans

/**
 * Same shape as GoodsListGoodsBean, with the items of the second backend.
 */
data class GoodsListGoodsBean1(
    val count: Int,
    val list: List<GoodsListGoodsItemBean1>
)
