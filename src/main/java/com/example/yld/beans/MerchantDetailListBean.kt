/*
 * Immutable record of two strings and an Int flag, wrapping one nested list-model record.
 */
package com.example.yld.beans

data class MerchantDetailListBean(
	val GoodsUrl: String,
	val IsQRcode: Int,
	val tablenumber: String,
	val model: MerchantDetailListModelBean
)
