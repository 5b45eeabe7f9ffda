/*
 * Pairs a name with a url, both kept as unvalidated strings.
 */
package com.example.yld.beans

data class SettingSharePosterBean(
    val name: String,
    val url: String
)
