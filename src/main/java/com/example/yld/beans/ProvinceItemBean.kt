/*
 * Groups a province's code and name with its list of CityItemBean entries, all read-only
 * properties.
 */
package com.example.yld.beans

data class ProvinceItemBean(
    val provinceCode: String,
    val provinceName: String,
    val cityList: List<CityItemBean>
)
