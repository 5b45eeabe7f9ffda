/*
 * Holds one goods line of a merchant order.
 */
package com.example.yld.beans

/**
 * Price, number and subtotal are Strings, not numbers.
 */
data class MerchantOrderGoodsBean(
    val GoodsFanbi: String,
    val GoodsIntegralCount: String,
    val Photo: String,
    val remarks: String,
    val subtotal: String,
    val goodsID: String,
    val goodsName: String,
    val goodsNumber: String,
    val goodsPrice: String
)
