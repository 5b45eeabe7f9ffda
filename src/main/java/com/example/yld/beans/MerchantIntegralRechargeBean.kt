/*
 * Wraps a single url string; nothing here checks that it is a well-formed URL.
 */
package com.example.yld.beans

data class MerchantIntegralRechargeBean(
    val url: String
)
