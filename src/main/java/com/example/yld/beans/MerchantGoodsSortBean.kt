package com.example.yld.beans

import com.contrarywind.interfaces.IPickerViewData

/**
 * 商户商品分类的bean
 */
data class MerchantGoodsSortBean(
    /**
     * 返币文字
     */
    val CategoryFanbi: String,
    /**
     * 当前分类的ID
     */
    val categoryID: String,
    /**
     * 当前分类的名称
     */
    val categoryName: String
) : IPickerViewData {

    /**
     * 传递属性值给选择器
     */
    override fun getPickerViewText() = categoryName
}
