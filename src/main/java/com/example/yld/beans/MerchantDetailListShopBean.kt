package com.example.yld.beans

/**
 * 互动或者商品的返回结果
 */
data class MerchantDetailListShopBean(
    val count:Int,
    val list:List<MerchantDetailListGoodsBean>
)
