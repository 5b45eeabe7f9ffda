/*
 * Holds scan result fields, all strings; only tablenumber may be null.
 */
package com.example.yld.beans

data class OtherScanBean(
    val QRtype:String,
    val phone:String,
    val invitecode:String,
    val merchanterId:String,
    val tablenumber:String?,
    val url:String
)
