/*
 * Immutable value holder whose fields are all Strings except orderState, an Int, and goods_Id, the
 * only field that may be null.
 */
package com.example.yld.beans

data class ConsumerOrderOnlineItemBean(
    val createTime: String,
    val goods_Id: String?,
    val ID: String,
    val Iscomment: String,
    val name: String,
    val orderNumber: String,
    val orderType: String,
    val ParentOrderNumber: String,
    val preReturnIntegral: String,
    val fanli: String,
    val img: String,
    val money: String,
    val orderState: Int,
    val state: String,
)
