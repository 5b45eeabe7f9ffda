/*
 * Pairs a Message string with an Int Type code.
 */
package com.example.yld.beans

data class LoginTypeBean(
    val Message: String,
    val Type: Int
)
