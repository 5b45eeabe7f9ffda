package com.example.yld.beans

/**
 * Coordinates, distance and counts are all held as String, so arithmetic needs parsing first;
 * every property is non-null.
 */
data class MerchantNearbyBean(

    val BdCityCode: String,
    val CityName: String,
    val ClickUrl: String,
    val MerchantClose: String,
    val MertchatImage: String,
    val MertchatLogo: String,
    val MertchatName: String,
    val MertchatTitel: String,
    val MertchntID: String,
    val MertchntMaxFanli: String,
    val MertchntReputationIntegral: String,
    val MertchntResidueIntegral: String,
    val PointX: String,
    val PointY: String,
    val distance: String,
    val goodsNum: String,
    val Fanli:String,
    val Image: List<String>,
    val IssudeProductTotal: String,
    val MertchatId: String,
    val ReputationIntegral: String,
    val ResidueIntegral: String,
    val logo: String,
    val titleName: String
)
