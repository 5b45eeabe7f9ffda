/*
 * Wraps a list of MerchantDetailSortBean entries; data class equality compares the lists element
 * by element.
 */
package com.example.yld.beans

data class MerchantDetailSortListBean(
    val list: List<MerchantDetailSortBean>
)
