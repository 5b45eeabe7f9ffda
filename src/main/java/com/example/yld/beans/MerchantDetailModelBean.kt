/*
 * Immutable value for one merchant's detail, nesting a MerchantDetailGoodsBean list, a
 * MerchantDetailPinBean list and two List<String> fields alongside scalar properties.
 */
package com.example.yld.beans

/**
 * Every property is non-null; only mertchntX and mertchntY are Double, and every other scalar is a
 * String, so callers must parse those before doing arithmetic.
 */
data class MerchantDetailModelBean(
    val GoodsList: List<MerchantDetailGoodsBean>,
    val mertchnStory: String,
    val mertchntBeginWorkTime: String,
    val mertchntEndWorkTime: String,
    val MertchntID: String,
    val mertchntImge: List<String>,
    val mertchntLogo: String,
    val mertchntMaxFanli: String,
    val mertchntReputationIntegral: String,
    val mertchntResidueIntegral: String,
    val mertchntTel: String,
    val mertchntURL: String,
    val mertchntX: Double,
    val mertchntY: Double,
    val mertchntname: String,
    val mertchntsite: String,
    val PinList: List<MerchantDetailPinBean>,
    val video: List<String>
)
