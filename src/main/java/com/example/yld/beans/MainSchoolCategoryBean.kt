/*
 * Immutable holder of four strings: class name, content, ID and title.
 */
package com.example.yld.beans

data class MainSchoolCategoryBean(
    val className: String,
    val content: String,
    val ID: String,
    val title: String
)
