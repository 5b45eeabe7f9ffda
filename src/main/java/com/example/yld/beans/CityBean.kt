package com.example.yld.beans

import com.contrarywind.interfaces.IPickerViewData

data class CityBean(
    val CityId: String,
    val CityName: String
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return CityName
    }
}
