/*
 * Holds one merchant order together with its goods lines, nested as MerchantOrderGoodsBean
 * entries.
 */
package com.example.yld.beans

/**
 * Prices, counts and times are all Strings, so they must be parsed before any arithmetic.
 */
data class MerchantOrderDetailBean(
    val goodsCount: String,
    val integral: String,
    val userphone: String,
    val accomplishTime: String,
    val orderCreateTime: String,
    val orderGoodRealMoney: String,
    val orderGoodsList: List<MerchantOrderGoodsBean>,
    val orderID: String,
    val orderNumber: String,
    val orderState: String,
    val orderTotalPrices: String,
    val table: String
)
