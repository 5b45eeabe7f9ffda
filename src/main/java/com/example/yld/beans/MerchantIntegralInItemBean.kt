/*
 * Holds one incoming record's createTime, ID, number and state, each as a plain string.
 */
package com.example.yld.beans

data class MerchantIntegralInItemBean(
    val createTime: String,
    val ID: String,
    val number: String,
    val state: String
)
