package com.quasatix.common.http.retrofit

import com.google.gson.JsonObject
import com.quasatix.common.http.location.JsonFactory

/**
 * The keys of a response envelope and the code value that means success.
 */
data class BaseEntity(
    val codeKey: String = "Code",
    val msgKey: String = "Msg",
    val dataKey: String = "Data",
    val successCode: String = "1"
) {
    fun hasKey(o: JsonObject): Boolean = o.has(codeKey)

    fun isSuccess(o: JsonObject): Boolean = JsonFactory.getValue(o, codeKey) == successCode
}
