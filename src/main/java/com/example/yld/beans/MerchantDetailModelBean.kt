package com.example.yld.beans

/**
 * Numeric-looking values such as MertchntMaxFanli and both integral fields are kept as String;
 * only MertchntX and MertchntY are Double.
 */
data class MerchantDetailModelBean(
    val GoodsList: List<MerchantDetailGoodsBean>,
    val MertchnStory: String,
    val MertchntBeginWorkTime: String,
    val MertchntEndWorkTime: String,
    val MertchntID: String,
    val MertchntImge: List<String>,
    val MertchntLogo: String,
    val MertchntMaxFanli: String,
    val MertchntReputationIntegral: String,
    val MertchntResidueIntegral: String,
    val MertchntTel: String,
    val MertchntURL: String,
    val MertchntX: Double,
    val MertchntY: Double,
    val Mertchntname: String,
    val Mertchntsite: String,
    val PinList: List<MerchantDetailPinBean>,
    val video: List<String>
)
