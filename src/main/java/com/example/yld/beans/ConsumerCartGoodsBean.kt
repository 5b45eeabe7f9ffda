/*
 * One cart entry whose count, subtotal, remarks and isChecked are mutable, so changing them also
 * changes its equals and hashCode.
 */
package com.example.yld.beans

data class ConsumerCartGoodsBean(
    val goodsID:String,
    var goodsNumber:Int,
    val goodsName:String,
    val goodsPrice:String,
    val photo:String,
    var subtotal:Double,//合计
    val GoodsFanbi:String,//返幣
    val goodsIntegralCount:String,//积分
    val ClickUrl:String?,//商品链接
    var remarks:String,
    var isChecked: Boolean
)
