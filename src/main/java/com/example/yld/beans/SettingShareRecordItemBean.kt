/*
 * Holds one share record whose remarks is a var, so changing it alters equals and hashCode
 * results.
 */
package com.example.yld.beans

data class SettingShareRecordItemBean(
    val ID: String,
    val nickNamep: String,
    val userName: String,
    val UserImg: String,
    val createTime: String,
    var remarks:String

)
