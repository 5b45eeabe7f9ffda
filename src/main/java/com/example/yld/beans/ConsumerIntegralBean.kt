/*
 * Holds three read-only integral figures (current, total and used), each as a String.
 */
package com.example.yld.beans

data class ConsumerIntegralBean(
    val userIntegral:String,
    val userIntegralTotal:String,
    val userIntegralUsed:String
)
