/*
 * Wraps one list of MainSchoolItemBean entries in a single Class property.
 */
package com.example.yld.beans

data class MainSchoolBean(
    val Class: List<MainSchoolItemBean>
)
