/*
 * Immutable record of one goods entry; all seven fields are plain strings, so any numeric values
 * stay as text.
 */
package com.example.yld.beans

data class MerchantDetailGoodsBean(
	val clikUrl: String,
	val goodsId: String,
	val goodsImg: String,
	val goodsMoneny: String,
	val goodsName: String,
	val goodsfanbi: String,
	val goodsfanli: String
)
