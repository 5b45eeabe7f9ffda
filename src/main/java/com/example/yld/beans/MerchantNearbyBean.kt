/*
 * Holds one merchant record as an immutable data class, with every field a String except the Image
 * list, so coordinates, distance and numeric values must be parsed before any arithmetic.
 */
package com.example.yld.beans

/**
 * Both MerchantNearbyFoodBean and MerchantNearbyShopBean hold lists of this type, and data-class
 * equality compares every declared field.
 */
data class MerchantNearbyBean(

    val BdCityCode: String,
    val cityName: String,
    val ClickUrl: String,
    val MerchantClose: String,
    val MertchatImage: String,
    val mertchatLogo: String,
    val mertchatName: String,
    val MertchatTitel: String,
    val mertchntID: String,
    val mertchntMaxFanli: String,
    val MertchntReputationIntegral: String,
    val MertchntResidueIntegral: String,
    val pointX: String,
    val pointY: String,
    val distance: String,
    val goodsNum: String,
    val fanli:String,
    val Image: List<String>,
    val IssudeProductTotal: String,
    val mertchatId: String,
    val ReputationIntegral: String,
    val ResidueIntegral: String,
    val logo: String,
    val titleName: String
)
