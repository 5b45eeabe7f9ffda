/*
 * Pairs a count with a mutable list of MerchantSortItemBean entries, held independently.
 */
package com.example.yld.beans

data class MerchantSortBean(val count:Int,val list:MutableList<MerchantSortItemBean>)
