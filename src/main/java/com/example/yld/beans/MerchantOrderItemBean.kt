/*
 * Holds the summary of one merchant order, without its goods lines.
 */
package com.example.yld.beans

/**
 * Money and integral count are Strings.
 */
data class MerchantOrderItemBean(
    val userName: String,
    val orderCreateTime: String,
    val orderID: String,
    val orderIntgralCount: String,
    val orderMoney: String,
    val orderNumber: String,
    val orderState: String,
    val table: String
)
