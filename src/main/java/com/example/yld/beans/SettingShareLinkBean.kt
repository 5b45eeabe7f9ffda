package com.example.yld.beans

/**
 * Url is kept as a String and is neither parsed nor validated by this type.
 */
data class SettingShareLinkBean(
    val Url: String
)
