package com.example.yld.beans

/**
 * UserTel is the only nullable field; all other values are non-null.
 */
data class MainMineUserInfoBean(
    val IsPddAuthorization: Int,
    val IsPhoneExist: Int,
    val IsTBAuthorization: Int,
    val UserImg: String,
    val UserJifen: List<MainMineUserIntegralBean>,
    val UserTel: String?,
    val agreement: String,
    val nickName: String
)
