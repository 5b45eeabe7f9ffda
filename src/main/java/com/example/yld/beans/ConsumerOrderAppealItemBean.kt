package com.example.yld.beans

/**
 * ResultOfHandling is the only nullable field, so check it before displaying.
 */
data class ConsumerOrderAppealItemBean(
    val ComplaintTime: String,
    val Description: String,
    val ResultOfHandling: String?,
    val orderNumber: String,
    val orderstate: String,
    val ordertype: String
)
