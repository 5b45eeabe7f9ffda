/*
 * Top-level holder whose only field is a list of MainHomeDiscountGroupBean groups.
 */
package com.example.yld.beans

data class MainHomeDiscountBean(
    val sysCategorysVoA: List<MainHomeDiscountGroupBean>
)
