/*
 * Groups a list of MainHomeDiscountChildBean items with five string fields; MainHomeDiscountBean
 * holds a list of these groups.
 */
package com.example.yld.beans

data class MainHomeDiscountGroupBean(
    val catType: String,
    val categorysItems: List<MainHomeDiscountChildBean>,
    val ClickUrl: String,
    val type: String,
    val titleA: String,
    val titleB: String
)
