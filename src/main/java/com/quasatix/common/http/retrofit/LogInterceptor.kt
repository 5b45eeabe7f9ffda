/*
 * Logs every call through Logger. The request body is copied into a separate buffer before the
 * call is sent, and the call is timed in milliseconds. The response body is read from a clone of
 * OkHttp's source buffer, so the caller still receives the full body.
 */
package com.quasatix.common.http.retrofit

import com.orhanobut.logger.Logger
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.HttpHeaders
import okio.Buffer

class LogInterceptor : Interceptor {
    private val UTF8 = StandardCharsets.UTF_8

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestBody = request.body()
        var body: String? = null
        if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            // Takes the charset from the Content-Type header and falls back to UTF-8 when there is
            // no content type or it names no charset.
            val charset = requestBody.contentType()?.charset(UTF8) ?: UTF8
            body = buffer.readString(charset)
        }


        val request_time = System.nanoTime()
        val response = chain.proceed(request)
        val L = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - request_time)
        val responseBody = response.body()
        var content: String? = null
        // hasBody is false for responses that carry no body, such as replies to HEAD, so nothing
        // is read for them.
        if (responseBody != null && HttpHeaders.hasBody(response)) {
            val source = responseBody.source()
            // Asking for Long.MAX_VALUE bytes buffers the whole body in memory; reading a clone
            // leaves the original buffer unconsumed for downstream readers.
            source.request(java.lang.Long.MAX_VALUE)
            val buffer = source.buffer()
            //获取content的编码
            var charset = responseBody.contentType()?.charset(UTF8) ?: UTF8
            content = buffer.clone().readString(charset)
        }
        Logger.i("请求结果：%s %s\t" +
                "请求方式：%s\t" +
                "请求耗时：%sms\n" +
                "请求url：%s\n" +
                "请求head：%s\n" +
                "请求body：%s\n" +
                "响应body：%s",
                response.code(), response.message(),
                request.method(),
                L,
                response.request().url(),
                response.request().headers(),
                body,
                content
        )
        return response
    }
}
