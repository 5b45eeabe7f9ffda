/*
 * Pairs a count with a list of offline shop entries.
 */
package com.example.yld.beans

data class MainOfflineFoodListBean(
    val count: Int,
    val list: List<MainOfflineShopBean>
)
