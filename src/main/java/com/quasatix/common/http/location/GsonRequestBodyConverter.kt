/*
 * Retrofit converter that serializes a request value to JSON through JsonFactory's shared Gson and
 * sends it as a body with a fixed JSON UTF-8 media type.
 */
package com.quasatix.common.http.location

import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter
import java.lang.reflect.Type
import java.nio.charset.Charset

class GsonRequestBodyConverter<T>(private val type: Type, private val charset: Charset) :
    Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody = RequestBody.create(
        MediaType.parse("application/json; charset=UTF-8;"),
        JsonFactory.toJson(value)
    )
}
