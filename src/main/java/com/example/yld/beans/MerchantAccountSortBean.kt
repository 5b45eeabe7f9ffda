package com.example.yld.beans

import com.contrarywind.interfaces.IPickerViewData

data class MerchantAccountSortBean(
    val CategoryName:String,
    val Id:String

):IPickerViewData {
    /**
     * Picker wheels show this text, so each option displays CategoryName, never Id.
     */
    override fun getPickerViewText(): String {
        return CategoryName
    }
}
