package com.example.yld.beans

/**
 * GoodInfoPic is non-null but may be empty, so check its size before indexing.
 */
data class MerchantDetailGoodsDetailModelBean(
	val ClickUrl : String,
	val Describe : String,
	val Fanbi : String,
	val GoodImage : String,
	val GoodInfoPic : List<String>,
	val Goodid : String,
	val Integral : String,
	val Name : String,
	val price : String
)
