/*
 * Hook given a code, message and result data; returns an optional string.
 */
package com.quasatix.common.http.location

interface APICallBack {
    fun callback(code: String, msg: String, resultData: String): String?
}
