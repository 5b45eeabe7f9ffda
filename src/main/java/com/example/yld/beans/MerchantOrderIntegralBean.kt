/*
 * Pairs a surplus and a to-be-returned integral value, both held as Strings.
 */
package com.example.yld.beans

data class MerchantOrderIntegralBean(
    val surplusIntegral: String,
    val tobeReturnIntegral: String
)
