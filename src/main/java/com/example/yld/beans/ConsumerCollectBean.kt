/*
 * Pairs an integer count with a mutable list of ConsumerCollectItemBean entries.
 */
package com.example.yld.beans

data class ConsumerCollectBean(
    val count:Int,
    val list:MutableList<ConsumerCollectItemBean>
)
