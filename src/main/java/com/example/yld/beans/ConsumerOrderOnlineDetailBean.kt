/*
 * Holds an online order's times, status, type, parent ID, amount and points as strings, plus
 * mutable detail items.
 */
package com.example.yld.beans

data class ConsumerOrderOnlineDetailBean(
    val IntegralToUserTime: String,
    val orderCreatedTime: String,
    val OrderStatus: String,
    val orderType: String,
    val parentOrderId: String,
    val totalOrderAmount: String,
    val TotalPoints: String,
    val userOnlineOrderDetails: MutableList<ConsumerOrderOnlineDetailItemBean>
)
