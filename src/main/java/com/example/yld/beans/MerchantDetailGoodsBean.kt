package com.example.yld.beans

/**
 * Every field is a required String with no default, so numeric values must be parsed before use.
 */
data class MerchantDetailGoodsBean(
	val ClikUrl: String,
	val GoodsId: String,
	val GoodsImg: String,
	val GoodsMoneny: String,
	val GoodsName: String,
	val Goodsfanbi: String,
	val Goodsfanli: String
)
