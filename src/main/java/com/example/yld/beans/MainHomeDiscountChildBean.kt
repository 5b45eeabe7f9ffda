/*
 * Immutable record of nine string fields; MainHomeDiscountGroupBean keeps lists of these in its
 * categorysItems field.
 */
package com.example.yld.beans

data class MainHomeDiscountChildBean(
    val goodID: String,
    val MerchantName: String,
    val cickurl: String,
    val fanli: String,
    val picurl: String,
    val price: String,
    val titleA: String,
    val titleB: String,
    val logo: String
)
