/*
 * Wraps a single Int count; data class equality compares only that count.
 */
package com.example.yld.beans

data class MainMineMsgNumBean(
    val count: Int
)
