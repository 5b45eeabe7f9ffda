/*
 * Wraps a list of MainProvinceBean entries as this data class's only field.
 */
package com.example.yld.beans

data class MainCityChooseBean(
    val provinceList: List<MainProvinceBean>
)
