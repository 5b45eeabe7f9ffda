/*
 * Wraps a single agreementValue string in an immutable data class.
 */
package com.example.yld.beans

data class OtherAgreeBean(val agreementValue:String)
