/*
 * Holds four read-only strings, and data class equality compares all four.
 */
package com.example.yld.beans

data class PwdBean(
    val nickName: String,
    val userTel: String,
    val merchantName: String,
    val merchantTel: String
)
