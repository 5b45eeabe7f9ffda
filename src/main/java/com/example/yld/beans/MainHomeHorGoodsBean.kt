/*
 * Immutable holder for one goods entry; every field, even price, is a String.
 */
package com.example.yld.beans

data class MainHomeHorGoodsBean(
    val URl: String,
    val fanli: String,
    val id: String,
    val picurl: String,
    val price: String,
    val title1: String,
    val title2: String,
    val type: String
)
