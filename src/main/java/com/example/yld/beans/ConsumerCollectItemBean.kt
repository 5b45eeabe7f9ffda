package com.example.yld.beans

/**
 * Price, rebate and ratio come as Strings; parse them before doing arithmetic.
 */
data class ConsumerCollectItemBean (
    val CreatedDate:String,
    val FavoriteID:String,
    val ItemFanli:String,
    val ItemID:String,
    val ItemImgURL:String,
    val ItemName:String,
    val ItemPrice:String,
    val ItemRatio:String,
    val ItemType:Int
)
