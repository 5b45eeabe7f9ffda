/*
 * Carries user profile data: three Int flags, image, nickname, nullable phone, agreement text and
 * a list of integral entries.
 */
package com.example.yld.beans

data class MainMineUserInfoBean(
    val isPddAuthorization: Int,
    val isPhoneExist: Int,
    val isTBAuthorization: Int,
    val userImg: String,
    val userJifen: List<MainMineUserIntegralBean>,
    val userTel: String?,
    val agreement: String,
    val nickName: String
)
