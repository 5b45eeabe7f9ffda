/*
 * Wraps a single message string in an immutable data class value.
 */
package com.example.yld.beans

data class MainHomeMsgBean(
    val message: String
)
