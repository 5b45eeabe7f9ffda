/*
 * Holds seven string fields plus a products list of MainHomeHorGoodsBean items, compared by value
 * as a data class.
 */
package com.example.yld.beans

data class MainHomeHorBean(
    val ClassName: String,
    val phoneClassName: String,
    val phonePic: String,
    val PhoneshowUrl: String,
    val type: String,
    val URL: String,
    val classid: String,
    val products: List<MainHomeHorGoodsBean>
)
