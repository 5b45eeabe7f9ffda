/*
 * Holds one offline type entry of three Strings; only classPic may be null.
 */
package com.example.yld.beans

data class MainOfflineTypeBean(
    val classPic:String?,
    val classname:String,
    val classsId:String
)
