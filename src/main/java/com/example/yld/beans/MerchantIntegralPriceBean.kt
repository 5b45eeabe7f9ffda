/*
 * Wraps a single price value, kept as a string rather than a number.
 */
package com.example.yld.beans

data class MerchantIntegralPriceBean(
    val price: String
)
