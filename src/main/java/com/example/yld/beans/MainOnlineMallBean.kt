/*
 * Immutable holder of a title, an image URL and a link string.
 */
package com.example.yld.beans

data class MainOnlineMallBean(
    val title: String,
    val imgUrl: String,
    val url: String
)
