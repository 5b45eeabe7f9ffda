/*
 * One merchant's cart entry: its id, name, optional table and goods list.
 */
package com.example.yld.beans

data class ConsumerCartBean(
    val merchantId: String,
    val merchantName: String,
    val merchantTable: String?,
    val list: ArrayList<ConsumerCartGoodsBean>
)
