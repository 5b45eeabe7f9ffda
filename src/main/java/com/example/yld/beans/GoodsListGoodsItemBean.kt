/*
 * Holds one goods-list entry; every field, including price, is a non-null String.
 */
package com.example.yld.beans

data class GoodsListGoodsItemBean(
    val ClickUrl: String,
    val id: String,
    val merchantName: String,
    val logo: String,
    val picurl: String,
    val price: String,
    val titleA: String,
    val titleB: String,
    val type: String
)
