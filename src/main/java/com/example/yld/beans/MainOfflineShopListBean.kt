/*
 * Pairs an Int count with a list of shop records; nothing ties count to list.size.
 */
package com.example.yld.beans

data class MainOfflineShopListBean(
    val count:Int,
    val list:List<MainOfflineShopBean>
)
