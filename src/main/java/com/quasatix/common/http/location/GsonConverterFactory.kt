/*
 * Gives Retrofit the Gson converters for reading response bodies and writing request bodies, both
 * in UTF-8.
 */
package com.quasatix.common.http.location

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class GsonConverterFactory : Converter.Factory() {

    /**
     * This never returns null, so this factory handles every type, and a converter factory
     * registered after it is never asked.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> = GsonResponseBodyConverter<Any>(type, Charsets.UTF_8)

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> = GsonRequestBodyConverter<Any>(type, Charsets.UTF_8)
}
