/*
 * Adjusts caching for each call. When offline and the request carries cache directives, it forces
 * OkHttp to answer from its cache. It also rewrites the response's Cache-Control so the cache
 * either skips the response or stores it for revalidation.
 */
package com.quasatix.common.http.retrofit

import com.quasatix.common.utils.network.NetworkUtil
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val cacheControlRequest: String = request.cacheControl().toString()

        // CacheControl.toString is empty when the request sets no directives, so such requests are
        // never forced onto the cache.
        if (!NetworkUtil.haveNet() && cacheControlRequest.isNotEmpty()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
        }

        // The response header is derived from the original request's cache control
        var cacheControlResponse: String = cacheControlRequest

        // Online, max-age=0 lets the response be stored but revalidated on each later use;
        // offline, the request's own directives are passed through unchanged.
        if (cacheControlRequest.isEmpty() || cacheControlRequest.contains("no-store")) {
            cacheControlResponse = "no-store"

        } else if (NetworkUtil.haveNet()) {
            cacheControlResponse = "public, max-age=0"

        }

        val originalResponse = chain.proceed(request)

        return originalResponse.newBuilder()
                .header("Cache-Control", cacheControlResponse)
                .removeHeader("Pragma")
                .build()
    }
}
