/*
 * Pairs an Int count with a list of GoodsClassifyGoodsListBean entries; count is not derived from
 * the list.
 */
package com.example.yld.beans

data class GoodsClassifyGoodsBean(
    val count: Int,
    val list: List<GoodsClassifyGoodsListBean>
)
