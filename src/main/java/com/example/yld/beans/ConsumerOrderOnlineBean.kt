/*
 * Holds an Int count and a mutable list of group beans.
 */
package com.example.yld.beans

data class ConsumerOrderOnlineBean(
    val count: Int,
    val list: MutableList<ConsumerOrderGroupOnlineBean>
)
