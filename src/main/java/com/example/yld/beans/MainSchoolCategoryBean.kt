package com.example.yld.beans

/**
 * All four fields are non-null Strings, and equality compares every one.
 */
data class MainSchoolCategoryBean(
    val ClassName: String,
    val Content: String,
    val ID: String,
    val Title: String
)
