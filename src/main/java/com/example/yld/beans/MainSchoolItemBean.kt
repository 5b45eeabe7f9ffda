package com.example.yld.beans

/**
 * Name and title are separate properties; equality compares all five fields.
 */
data class MainSchoolItemBean(
    val ClickUrl: String,
    val HtIpIco: String,
    val ID: String,
    val Name: String,
    val title: String
)
