package com.example.yld.beans

/**
 * The newest release: its version ("1.2.3") and where its APK is downloaded from.
 */
data class SettingVersionBean(
    val versionNumber: String,
    val downLoadUrl: String
)
