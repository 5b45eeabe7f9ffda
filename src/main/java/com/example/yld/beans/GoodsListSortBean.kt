/*
 * Pairs an Int count with the list of GoodsListSortItemBean entries it accompanies.
 */
package com.example.yld.beans

data class GoodsListSortBean(
    val count: Int,
    val list: List<GoodsListSortItemBean>
)
