/*
 * Groups RechargeIntegral, SendIntegral and SurplusIntegral values, each stored as a string rather
 * than a number.
 */
package com.example.yld.beans

data class MerchantIntegralInfoBean(
    val RechargeIntegral: String,
    val SendIntegral: String,
    val SurplusIntegral: String
)
