package com.example.yld.beans

/**
 * 商家详情中商品信息
 */
data class MerchantDetailListGoodsBean(
    //商品点击后跳转的url
    val clikUrl:String,
    //商品Id
    val goodsId:String,
    //商品图片链接
    val goodsImg:String,
    //商品价格
    val goodsMoneny:String,
    //商品名称
    val goodsName:String,
    //商品返币
    val goodsfanbi:String,
    //商品返利
    val goodsfanli:String
)
