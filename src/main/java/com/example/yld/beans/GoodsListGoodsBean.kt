/*
 * Pairs an integer count with a list of GoodsListGoodsItemBean entries.
 */
package com.example.yld.beans

data class GoodsListGoodsBean(
    val count: Int,
    val list: List<GoodsListGoodsItemBean>
)
