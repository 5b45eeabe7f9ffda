package com.example.yld.beans

/**
 * SendTime is kept as a String, so no date parsing or ordering happens here.
 */
data class SettingMsgBean(
    val ID: String,
    val SendTime: String,
    val Title: String,
    val value: String
)
