/*
 * Holds an Int count alongside a list of page model entries.
 */
package com.example.yld.beans

data class MainHomePageBean(
    val count: Int,
    val modelList: List<MainHomePageModelBean>
)
