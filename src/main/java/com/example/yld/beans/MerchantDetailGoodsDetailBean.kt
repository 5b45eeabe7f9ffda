package com.example.yld.beans

/**
 * Wraps exactly one Model, unlike MerchantDetailListFoodBean, which carries a List.
 */
data class MerchantDetailGoodsDetailBean(
	val IsQRcode : Int,
	val MerchantId : String,
	val MerchantName : String,
	val tablenumber : String,
	val Model : MerchantDetailGoodsDetailModelBean
)
