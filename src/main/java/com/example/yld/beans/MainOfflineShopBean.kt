/*
 * Holds one offline shop record as read-only properties; every field is a non-null String except
 * the Int merchantClose and the image list.
 */
package com.example.yld.beans

/**
 * The generated equals and hashCode compare all 24 properties, and they compare the image list by
 * its elements.
 */
data class MainOfflineShopBean(
   val BdCityCode:String,
   val cityName:String,
   val ClickUrl:String,
   val merchantClose:Int,
   val mertchatImage:String,
   val mertchatLogo:String,
   val mertchatName:String,
   val MertchatTitel:String,
   val mertchntID:String,
   val mertchntMaxFanli:String,
   val mertchntReputationIntegral:String,
   val mertchntResidueIntegral:String,
   val pointX:String,
   val pointY:String,
   val distance:String,
   val goodsNum:String,
   val fanli:String,
   val image:List<String>,
   val IssudeProductTotal:String,
   val mertchatId:String,
   val reputationIntegral:String,
   val residueIntegral:String,
   val logo:String,
   val titleName:String
)
