/*
 * Groups a list of product entries under one catid with title strings.
 */
package com.example.yld.beans

data class GoodsClassifyGoodsListBean(
    val catid: String,
    val more_clickUrl: String,
    val proList: List<GoodsClassifyGoodsItemBean>,
    val titleA: String,
    val titleB: String
)
