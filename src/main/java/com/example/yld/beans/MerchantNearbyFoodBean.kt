/*
 * Pairs an integer count with a list of MerchantNearbyBean records.
 */
package com.example.yld.beans

data class MerchantNearbyFoodBean(
    val count: Int,
    val list: List<MerchantNearbyBean>,
)
