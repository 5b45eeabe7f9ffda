package com.example.yld.beans

/**
 * Destructuring follows declaration order, so products is component8.
 */
data class MainHomeHorBean(
    val ClassName: String,
    val PhoneClassName: String,
    val PhonePic: String,
    val PhoneshowUrl: String,
    val Type: String,
    val URL: String,
    val classid: String,
    val products: List<MainHomeHorGoodsBean>
)
