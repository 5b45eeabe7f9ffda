/*
 * Pairs a count with a list of order appeal items.
 */
package com.example.yld.beans

data class ConsumerOrderAppealBean(
    val count: Int,
    val list: List<ConsumerOrderAppealItemBean>
)
