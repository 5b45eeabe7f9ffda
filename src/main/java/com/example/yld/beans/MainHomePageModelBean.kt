/*
 * One page model entry; AppHomeClassType is the only non-String field.
 */
package com.example.yld.beans

data class MainHomePageModelBean(
    val ID: String,
    val appHomeClassName: String,
    val appHomeClassPicurl: String,
    val appHomeClassUrl: String,
    val AppHomeClassType: Int
)
