package com.example.yld.beans

/**
 * Every field, money and points included, is a String, so parse before doing arithmetic.
 */
data class ConsumerOrderOnlineDetailItemBean(
    val BonusPoints: String,
    val GoosName: String,
    val IntegralToUserTime: String,
    val createrTime: String,
    val img: String,
    val orderID: String,
    val orderMoney: String,
    val orderNumber: String,
    val orderType: String,
    val state: String
)
