/*
 * Has the same shape as the food bean: an integer count plus MerchantNearbyBean records.
 */
package com.example.yld.beans

data class MerchantNearbyShopBean(
    val count: Int,
    val list: List<MerchantNearbyBean>
)
