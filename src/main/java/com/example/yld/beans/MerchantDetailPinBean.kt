/*
 * Immutable record for one element of MerchantDetailModelBean.PinList, with StarNum held as an
 * Int.
 */
package com.example.yld.beans

data class MerchantDetailPinBean(
    val ID: String,
    val StarNum: Int,
    val Time: String,
    val UserComment: String,
    val UserIcon: String,
    val UserNickname: String
)
