package com.example.yld.beans

/**
 * CategorysItems takes part in equals and hashCode, so identical groups need identical items.
 */
data class MainHomeDiscountGroupBean(
    val CatType: String,
    val CategorysItems: List<MainHomeDiscountChildBean>,
    val ClickUrl: String,
    val Type: String,
    val titleA: String,
    val titleB: String
)
