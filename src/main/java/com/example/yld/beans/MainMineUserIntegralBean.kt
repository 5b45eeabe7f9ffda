/*
 * Holds current, total and used integral values, each kept as a String.
 */
package com.example.yld.beans

data class MainMineUserIntegralBean(
    val userIntegral: String,
    val userIntegralTotal: String,
    val userIntegralUsed: String
)
