/*
 * Pairs an Int Count with a list of out items; nothing here ties Count to the list's size.
 */
package com.example.yld.beans

data class MerchantIntegralOutBean(
    val Count: Int,
    val list: List<MerchantIntegralOutItemBean>
)
