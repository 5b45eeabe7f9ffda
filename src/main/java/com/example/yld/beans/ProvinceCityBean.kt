/*
 * Pairs a count with a mutable list of ProvinceItemBean entries, held independently.
 */
package com.example.yld.beans

data class ProvinceCityBean(val count:Int,val modelList:MutableList<ProvinceItemBean>)
