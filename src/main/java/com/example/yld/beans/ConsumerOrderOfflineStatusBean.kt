/*
 * Immutable value pairing a title and date string with an Int image.
 */
package com.example.yld.beans

data class ConsumerOrderOfflineStatusBean(
    val title: String,
    val date: String,
    val img: Int
)
