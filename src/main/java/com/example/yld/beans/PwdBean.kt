package com.example.yld.beans

/**
 * All four fields are non-null Strings without defaults, so every one must be supplied.
 */
data class PwdBean(
    val NickName: String,
    val UserTel: String,
    val MerchantName: String,
    val MerchantTel: String
)
