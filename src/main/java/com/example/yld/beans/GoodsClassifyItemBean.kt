/*
 * Holds one classify entry as four non-null strings, compared by value.
 */
package com.example.yld.beans

data class GoodsClassifyItemBean(
    val catPhoto: String,
    val ClickUrl: String,
    val ID: String,
    val titleA: String
)
