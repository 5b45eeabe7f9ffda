package com.example.yld.beans

/**
 * A_Home_ClassId is an Int, unlike the String codes and ids elsewhere.
 */
data class MainHomeGoodsTabBean(
    val A_Home_ClassId: Int,
    val A_Home_ClassName: String
)
