/*
 * Retrofit converter that reads the whole response body as text, closes it through use, and parses
 * it with JsonFactory into the target type.
 */
package com.quasatix.common.http.location

import okhttp3.ResponseBody
import retrofit2.Converter
import java.lang.reflect.Type
import java.nio.charset.Charset

class GsonResponseBodyConverter<T>(
    private val type: Type,
    private val charset: Charset
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T = value.use {
        JsonFactory.fromJson(it.string(), type)
    }
}
