/*
 * A city's code and name together with the areas it contains.
 */
package com.example.yld.beans

data class CityItemBean(
    val cityCode: String,
    val cityName: String,
    val areaList: List<AreaItemBean>
)
