package com.example.yld.beans

/**
 * Only Goods_Id may be null; orderState is an Int while state stays a String.
 */
data class ConsumerOrderOnlineItemBean(
    val CreateTime: String,
    val Goods_Id: String?,
    val ID: String,
    val Iscomment: String,
    val Name: String,
    val OrderNumber: String,
    val OrderType: String,
    val ParentOrderNumber: String,
    val PreReturnIntegral: String,
    val fanli: String,
    val img: String,
    val money: String,
    val orderState: Int,
    val state: String,
)
