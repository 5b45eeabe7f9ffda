/*
 * Pairs a URL string with an integer type value.
 */
package com.example.yld.beans

data class MerchantDetailBannerBean(
    val url: String,
    val type:Int
)
