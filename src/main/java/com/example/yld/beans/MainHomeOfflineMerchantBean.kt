/*
 * Immutable record of one merchant: id, click URL, picture and titles.
 */
package com.example.yld.beans

data class MainHomeOfflineMerchantBean(
    val merchantid: String,
    val clickurl: String,
    val picurl: String,
    val title1: String,
    val title2: String
)
