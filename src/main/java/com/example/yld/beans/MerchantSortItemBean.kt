/*
 * Holds five string fields per sort entry; Rate and CreatTime are kept as unparsed strings.
 */
package com.example.yld.beans

data class MerchantSortItemBean(
    val ClassName: String,
    val ClassPic: String,
    val CreatTime: String,
    val ID: String,
    val Rate: String
)
