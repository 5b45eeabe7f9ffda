/*
 * Immutable value holder pairing two non-null Strings, passportNo and UserId.
 */
package com.example.yld.beans

data class ConsumerScanBean(
    val passportNo: String,
    val UserId: String
)
