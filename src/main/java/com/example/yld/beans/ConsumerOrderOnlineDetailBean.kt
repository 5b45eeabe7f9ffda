package com.example.yld.beans

/**
 * Amounts, points and times are Strings, so parse before arithmetic or comparison.
 */
data class ConsumerOrderOnlineDetailBean(
    val IntegralToUserTime: String,
    val OrderCreatedTime: String,
    val OrderStatus: String,
    val OrderType: String,
    val ParentOrderId: String,
    val TotalOrderAmount: String,
    val TotalPoints: String,
    val UserOnlineOrderDetails: MutableList<ConsumerOrderOnlineDetailItemBean>
)
