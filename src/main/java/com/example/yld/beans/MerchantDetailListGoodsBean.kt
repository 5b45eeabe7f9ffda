package com.example.yld.beans

/**
 * 商家详情中商品信息
 */
data class MerchantDetailListGoodsBean(
    //商品点击后跳转的url
    val ClikUrl:String,
    //商品Id
    val GoodsId:String,
    //商品图片链接
    val GoodsImg:String,
    //商品价格
    val GoodsMoneny:String,
    //商品名称
    val GoodsName:String,
    //商品返币
    val Goodsfanbi:String,
    //商品返利
    val Goodsfanli:String
)
