/*
 * Pairs a count with a list of offline order items.
 */
package com.example.yld.beans

data class ConsumerOrderOfflineBean(
    val count: Int,
    val list: List<ConsumerOrderOfflineItemBean>
)
