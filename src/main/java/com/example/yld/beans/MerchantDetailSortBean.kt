/*
 * Immutable category entry in which only picurl is nullable, so readers must handle null.
 */
package com.example.yld.beans

data class MerchantDetailSortBean(
    val categoryName: String,
    val id: String,
    val MechanterId: String,
    val ReturnPrecent: Double,
    val picurl: String?
)
