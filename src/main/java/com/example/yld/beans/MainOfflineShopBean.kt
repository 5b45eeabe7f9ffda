package com.example.yld.beans

/**
 * Every field except MerchantClose is a non-null String or String list, so numeric-looking values
 * such as PointX, PointY and distance must be parsed before any arithmetic.
 */
data class MainOfflineShopBean(
   val BdCityCode:String,
   val CityName:String,
   val ClickUrl:String,
   val MerchantClose:Int,
   val MertchatImage:String,
   val MertchatLogo:String,
   val MertchatName:String,
   val MertchatTitel:String,
   val MertchntID:String,
   val MertchntMaxFanli:String,
   val MertchntReputationIntegral:String,
   val MertchntResidueIntegral:String,
   val PointX:String,
   val PointY:String,
   val distance:String,
   val goodsNum:String,
   val Fanli:String,
   val Image:List<String>,
   val IssudeProductTotal:String,
   val MertchatId:String,
   val ReputationIntegral:String,
   val ResidueIntegral:String,
   val logo:String,
   val titleName:String
)
