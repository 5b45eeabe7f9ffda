package com.example.yld.beans

/**
 * This has the same Code/Msg shape as LoginBean, but Data holds a LoginThreeDataBean.
 */
data class LoginThreeBean(
    val Code: Int,
    val Msg: String,
    val Data:LoginThreeDataBean
)
