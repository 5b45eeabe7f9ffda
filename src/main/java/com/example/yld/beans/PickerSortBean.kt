package com.example.yld.beans

import com.contrarywind.interfaces.IPickerViewData

/**
 * A sort order offered in a picker: the value sent to the server and the text shown.
 */
data class PickerSortBean(
    val id: String,
    val name: String
) : IPickerViewData {
    override fun getPickerViewText(): String = name
}
