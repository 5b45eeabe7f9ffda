/*
 * Describes one out record with seven string fields, so numeric-looking values such as amount and
 * RebateRatio need parsing before arithmetic.
 */
package com.example.yld.beans

data class MerchantIntegralOutItemBean(
    val amount: String,
    val Id: String,
    val number: String,
    val RebateRatio: String,
    val type: String,
    val userName: String,
    val time: String
)
