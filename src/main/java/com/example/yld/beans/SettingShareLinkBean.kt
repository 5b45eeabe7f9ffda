package com.example.yld.beans

/**
 * url is kept as a String and is neither parsed nor validated by this type.
 */
data class SettingShareLinkBean(
    val url: String
)
