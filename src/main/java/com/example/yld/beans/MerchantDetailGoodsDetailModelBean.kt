/*
 * Immutable goods-detail record: every field is a String except goodInfoPic, which holds a list of
 * strings.
 */
package com.example.yld.beans

data class MerchantDetailGoodsDetailModelBean(
	val clickUrl : String,
	val describe : String,
	val fanbi : String,
	val goodImage : String,
	val goodInfoPic : List<String>,
	val goodid : String,
	val integral : String,
	val name : String,
	val price : String
)
