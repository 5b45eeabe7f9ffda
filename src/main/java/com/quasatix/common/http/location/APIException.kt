/*
 * Exception carrying a code, a message and optionally the raw response data.
 */
package com.quasatix.common.http.location

class APIException(
    val code: String?,
    override val message: String?,
    private val responseData: String? = null
) : Exception() {
    fun getBaseResponse() = responseData
}
