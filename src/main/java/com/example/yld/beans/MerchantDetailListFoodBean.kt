package com.example.yld.beans

/**
 * Count is stored separately from List, so nothing here keeps them equal.
 */
data class MerchantDetailListFoodBean(
	val Count: Int,
	val IsQRcode: Int,
	val List: List<MerchantDetailListGoodsBean>,
	val MerchantId: String,
	val MerchantName: String,
	val tablenumber: String
)
