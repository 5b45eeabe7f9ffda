/*
 * Pairs a result string with qRcodeImagePath, and neither value is parsed here.
 */
package com.example.yld.beans

data class QrCodeBean(
    val result: String,
    val qRcodeImagePath: String
)
