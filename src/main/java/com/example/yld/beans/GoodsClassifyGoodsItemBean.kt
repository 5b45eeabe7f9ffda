/*
 * Holds one product entry immutably; price is kept as text, while pricesort holds a Double.
 */
package com.example.yld.beans

data class GoodsClassifyGoodsItemBean(
    val ClickURL: String,
    val ID: String,
    val merchantName: String,
    val logo: String,
    val picurl: String,
    val price: String,
    val pricesort: Double,
    val tieleB: String,
    val titleA: String,
    val type: String
)
