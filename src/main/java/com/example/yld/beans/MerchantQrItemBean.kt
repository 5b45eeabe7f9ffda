/*
 * Immutable pair of strings: a QR code image and its name.
 */
package com.example.yld.beans

data class MerchantQrItemBean(
    val qRcodeImage: String,
    val qRcodeName: String
)
