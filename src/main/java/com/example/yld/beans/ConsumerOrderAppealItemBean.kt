/*
 * Holds one order complaint, where only resultOfHandling may be null.
 */
package com.example.yld.beans

data class ConsumerOrderAppealItemBean(
    val complaintTime: String,
    val description: String,
    val resultOfHandling: String?,
    val orderNumber: String,
    val orderstate: String,
    val ordertype: String
)
