/*
 * Groups three integer flags, a table number, a goods URL and a nested MerchantDetailModelBean.
 */
package com.example.yld.beans

data class MerchantDetailBean(
    val auditStatus: Int,
    val GoodsUrl:String,
    val IsQRcode: Int,
    val merchantClose: Int,
    val tablenumber: String,
    val model: MerchantDetailModelBean
)
