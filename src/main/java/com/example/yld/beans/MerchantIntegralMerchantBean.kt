/*
 * Carries merchant display fields, from BeginWorkTime and EndWorkTime through describe, all as
 * strings with no format checks.
 */
package com.example.yld.beans

data class MerchantIntegralMerchantBean(
    val BeginWorkTime: String,
    val EndWorkTime: String,
    val logo: String,
    val name: String,
    val Site: String,
    val TelPhpne: String,
    val URl: String,
    val describe: String
)
