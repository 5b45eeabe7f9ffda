/*
 * Immutable holder of five strings, among them a click URL and ID.
 */
package com.example.yld.beans

data class MainSchoolItemBean(
    val ClickUrl: String,
    val htIpIco: String,
    val ID: String,
    val name: String,
    val title: String
)
