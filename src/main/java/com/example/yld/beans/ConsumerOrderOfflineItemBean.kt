package com.example.yld.beans

/**
 * Every field is a non-null String except OrderNumber, which callers must null-check.
 */
data class ConsumerOrderOfflineItemBean(
    val CreationTime: String,
    val ID: String,
    val IntegralCount: String,
    val IsComment: String,
    val MerchantID: String,
    val MerchantName: String,
    val Money: String,
    val OrderNumber: String?,
    val Phtoto: String,
    val state: String,
    val table: String,

)
