/*
 * Groups merchant entries, a city list and the current city with titles.
 */
package com.example.yld.beans

data class MainHomeOfflineBean(
    val merchants: List<MainHomeOfflineMerchantBean>,
    val city: List<CityBean>,
    val clickUrl: String,
    val currentcity: CityBean,
    val title1: String,
    val title2: String
)
