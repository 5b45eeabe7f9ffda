/*
 * Pairs an Int count with a MerchantGoodsItemBean list; no code here ties count to the list's
 * size.
 */
package com.example.yld.beans

data class MerchantGoodsBean(
    val count: Int,
    val list: List<MerchantGoodsItemBean>
)
