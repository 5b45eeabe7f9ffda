/*
 * Immutable holder of six strings, with data-class equality and copy.
 */
package com.example.yld.beans

data class MainOnlineItemBean(
    val ID: String,
    val Lable: String,
    val URL: String,
    val fanli: String,
    val picurl: String,
    val title: String
)
