/*
 * Holds one message's ID, sendTime, title and value as plain strings, with sendTime never parsed
 * as a date.
 */
package com.example.yld.beans

data class SettingMsgBean(
    val ID: String,
    val sendTime: String,
    val title: String,
    val value: String
)
