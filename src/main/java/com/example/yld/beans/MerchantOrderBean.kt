/*
 * Wraps two separate integer counts and a list of MerchantOrderItemBean entries.
 */
package com.example.yld.beans

data class MerchantOrderBean(
    val OrdersCount: Int,
    val count: Int,
    val list: List<MerchantOrderItemBean>,
)
