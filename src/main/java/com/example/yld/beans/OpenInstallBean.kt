package com.example.yld.beans

import com.google.gson.annotations.SerializedName

/**
 * des  OpenInstall H5唤醒app获取参数
 */
data class OpenInstallBean(
    val jumpType: String?,
    val goodsType: String,
    val goodsId: String,
    val goodsTitle: String,
    val goodsImgUrl: String,
    val id: String,
    val shopType: Boolean,
    val shopCart: Boolean,
    @SerializedName("ProductId") val productId:String,
    val invitecode:String
)
