/*
 * Immutable value holder of ten non-null String fields; as a data class it gets value equality,
 * copy and component functions.
 */
package com.example.yld.beans

data class ConsumerOrderOnlineDetailItemBean(
    val bonusPoints: String,
    val goosName: String,
    val integralToUserTime: String,
    val createrTime: String,
    val img: String,
    val orderID: String,
    val orderMoney: String,
    val orderNumber: String,
    val orderType: String,
    val state: String
)
