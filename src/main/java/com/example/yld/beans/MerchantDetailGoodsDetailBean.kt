/*
 * Immutable record of merchant and table fields plus an Int flag, wrapping one nested goods-detail
 * model.
 */
package com.example.yld.beans

data class MerchantDetailGoodsDetailBean(
	val IsQRcode : Int,
	val merchantId : String,
	val merchantName : String,
	val tablenumber : String,
	val model : MerchantDetailGoodsDetailModelBean
)
