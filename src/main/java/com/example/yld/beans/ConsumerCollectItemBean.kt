/*
 * Read-only record of one item: IDs, name, image URL, price, ratio, creation date and integer
 * type, mostly as strings.
 */
package com.example.yld.beans

data class ConsumerCollectItemBean (
    val CreatedDate:String,
    val FavoriteID:String,
    val itemFanli:String,
    val itemID:String,
    val itemImgURL:String,
    val itemName:String,
    val itemPrice:String,
    val itemRatio:String,
    val itemType:Int
)
