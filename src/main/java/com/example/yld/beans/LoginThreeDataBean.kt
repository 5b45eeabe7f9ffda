/*
 * Holds the token and userType strings found under a LoginThreeBean's Data field.
 */
package com.example.yld.beans

data class LoginThreeDataBean(
    val token:String,
    val userType:String
)
