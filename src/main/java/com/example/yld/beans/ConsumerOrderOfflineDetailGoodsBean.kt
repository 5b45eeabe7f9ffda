/*
 * Describes one item within an offline order detail. All ten properties are non-null Strings, so
 * prices and counts need parsing before use.
 */
package com.example.yld.beans

data class ConsumerOrderOfflineDetailGoodsBean(
    val ClickUrl: String,
    val GoodsFanbi: String,
    val GoodsIntegralCount: String,
    val photo: String,
    val remarks: String,
    val subtotal: String,
    val goodsID: String,
    val goodsName: String,
    val goodsNumber: String,
    val goodsPrice: String
)
