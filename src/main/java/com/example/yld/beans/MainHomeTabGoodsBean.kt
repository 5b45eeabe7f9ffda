/*
 * Holds one goods entry as immutable values; price is a String, so numeric use needs parsing.
 */
package com.example.yld.beans

data class MainHomeTabGoodsBean(
    val goodType: Int,
    val merchantName: String,
    val cickurl: String,
    val fanli: String,
    val goodsId: String,
    val logo: String,
    val picurl: String,
    val price: String,
    val titleA: String
)
