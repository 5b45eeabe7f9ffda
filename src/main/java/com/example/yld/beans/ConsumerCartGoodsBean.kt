package com.example.yld.beans

/**
 * Quantity, subtotal, remarks and check state are var and part of equality, so changing them
 * alters equals and hashCode.
 */
data class ConsumerCartGoodsBean(
    val goodsID:String,
    var goodsNumber:Int,
    val goodsName:String,
    val goodsPrice:String,
    val Photo:String,
    var Subtotal:Double,//合计
    val GoodsFanbi:String,//返幣
    val GoodsIntegralCount:String,//积分
    val ClickUrl:String?,//商品链接
    var Remarks:String,
    var isChecked: Boolean
)
