package com.example.yld.beans

/**
 * All three integral amounts are Strings, so parse them before any arithmetic.
 */
data class MainMineUserIntegralBean(
    val UserIntegral: String,
    val UserIntegralTotal: String,
    val UserIntegralUsed: String
)
