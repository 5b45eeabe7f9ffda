/*
 * Holds MainCityBean entries under a single province code and name.
 */
package com.example.yld.beans

data class MainProvinceBean(
    val cityList: List<MainCityBean>,
    val provinceCode: String,
    val provinceName: String
)
