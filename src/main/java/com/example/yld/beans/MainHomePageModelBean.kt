package com.example.yld.beans

/**
 * ID is a String but AppHomeClassType is an Int.
 */
data class MainHomePageModelBean(
    val ID: String,
    val AppHomeClassName: String,
    val AppHomeClassPicurl: String,
    val AppHomeClassUrl: String,
    val AppHomeClassType: Int
)
