/*
 * Immutable data class holding one offline order's fields, all as strings; only orderNumber may be
 * null.
 */
package com.example.yld.beans

data class ConsumerOrderOfflineItemBean(
    val creationTime: String,
    val ID: String,
    val integralCount: String,
    val IsComment: String,
    val MerchantID: String,
    val merchantName: String,
    val money: String,
    val orderNumber: String?,
    val Phtoto: String,
    val state: String,
    val table: String,

)
