/*
 * City id and name; the picker shows cityName as each option's text.
 */
package com.example.yld.beans

import com.contrarywind.interfaces.IPickerViewData

data class CityBean(
    val cityId: String,
    val cityName: String
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return cityName
    }
}
