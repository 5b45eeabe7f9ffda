/*
 * Holds the detail of one offline order as an immutable value. Every property is non-null, and
 * each one except orderGoodsList is a String, so amounts and times must be parsed before any
 * arithmetic or comparison.
 */
package com.example.yld.beans

/**
 * The items are nested as a list of ConsumerOrderOfflineDetailGoodsBean.
 */
data class ConsumerOrderOfflineDetailBean(
    val bonusPoints: String,
    val goodsCount: String,
    val GoosName: String,
    val integralToUserTime: String,
    val MerchantID: String,
    val orderGoodsList: List<ConsumerOrderOfflineDetailGoodsBean>,
    val accomplishTime: String,
    val createrTime: String,
    val isCommet: String,
    val orderGoodRealMoney: String,
    val orderID: String,
    val orderMoney: String,
    val orderNumber: String,
    val orderTotalPrices: String,
    val state: String,
    val table: String
)
