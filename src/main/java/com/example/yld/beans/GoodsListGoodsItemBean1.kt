/*
 * Holds one goods entry's link, image and title strings, a display price string and a Double
 * pricesort.
 */
package com.example.yld.beans

data class GoodsListGoodsItemBean1(
    val clickURL: String,
    val ID: String,
    val merchantName: String,
    val logo: String,
    val picurl: String,
    val price: String,
    val pricesort: Double,
    val tieleB: String,
    val titleA: String,
    val type: String
)
