/*
 * Holds one banner's identifier, click URL, picture URL and title.
 */
package com.example.yld.beans

data class BannerBean(
    val BanaerID: String,
    val clickurl: String,
    val picurl: String,
    val title: String
)
