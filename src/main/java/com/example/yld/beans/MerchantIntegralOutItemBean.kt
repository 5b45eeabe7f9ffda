package com.example.yld.beans

/**
 * Amount, Number and RebateRatio are strings, so parse them before multiplying or summing.
 */
data class MerchantIntegralOutItemBean(
    val Amount: String,
    val Id: String,
    val Number: String,
    val RebateRatio: String,
    val Type: String,
    val UserName: String,
    val time: String
)
