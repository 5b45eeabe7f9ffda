package com.example.yld.beans

/**
 * Data here is a plain String, unlike the object in LoginThreeBean.
 */
data class LoginBean(
    val Code: Int,
    val Msg: String,
    val Data: String
)
