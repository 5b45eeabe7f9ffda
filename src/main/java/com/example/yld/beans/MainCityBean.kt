/*
 * Holds one city's code and name together with the code of its province.
 */
package com.example.yld.beans

data class MainCityBean(
    val cityCode: String,
    val cityName: String,
    val provinceCode: String
)
