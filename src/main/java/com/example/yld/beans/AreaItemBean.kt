/*
 * Immutable pair of an area's code and its display name.
 */
package com.example.yld.beans

data class AreaItemBean(
    val areaCode: String,
    val areaName: String
)
