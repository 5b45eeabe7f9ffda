/*
 * Pairs an integer class id with its class name as one immutable value.
 */
package com.example.yld.beans

data class MainHomeGoodsTabBean(
    val a_Home_ClassId: Int,
    val a_Home_ClassName: String
)
