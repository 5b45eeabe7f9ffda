/*
 * Groups online order items under a parent order id, and its mutable itemType lets multi-type
 * adapters choose a layout.
 */
package com.example.yld.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ConsumerOrderGroupOnlineBean(
    val parentOrderId: String,
    val userOrderList: List<ConsumerOrderOnlineItemBean>,
    override var itemType: Int
): MultiItemEntity
