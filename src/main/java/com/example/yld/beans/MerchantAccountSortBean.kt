/*
 * Category record usable as picker data, shown in the picker by categoryName.
 */
package com.example.yld.beans

import com.contrarywind.interfaces.IPickerViewData

data class MerchantAccountSortBean(
    val categoryName:String,
    val id:String

):IPickerViewData {
    override fun getPickerViewText(): String {
        return categoryName
    }
}
