/*
 * Carries only a message string, with no other result fields.
 */
package com.example.yld.beans

data class CollectBean(
    val msg: String
)
