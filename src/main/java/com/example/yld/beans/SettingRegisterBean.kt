/*
 * Wraps a single agreementValue string, so equality depends on that text alone.
 */
package com.example.yld.beans

data class SettingRegisterBean(
    val agreementValue: String
)
