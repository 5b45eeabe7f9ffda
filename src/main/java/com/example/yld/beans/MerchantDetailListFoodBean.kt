/*
 * Immutable record of merchant fields and a goods list; count is stored on its own and is not
 * computed from list.size.
 */
package com.example.yld.beans

data class MerchantDetailListFoodBean(
	val count: Int,
	val IsQRcode: Int,
	val list: List<MerchantDetailListGoodsBean>,
	val MerchantId: String,
	val MerchantName: String,
	val tablenumber: String
)
