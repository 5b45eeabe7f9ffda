/*
 * Pairs an integer count with a mutable list of ConsumerIntegralRecordItemBean entries.
 */
package com.example.yld.beans

data class ConsumerIntegralRecordBean(
    val count:Int,
    val list:MutableList<ConsumerIntegralRecordItemBean>
)
