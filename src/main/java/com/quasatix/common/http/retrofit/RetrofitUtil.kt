/*
 * Holds one Retrofit instance and a cache of the service proxies created from it. init must run
 * before getApi, because all three fields are lateinit and reading them before init throws.
 * Calling init again rebuilds the client with the new base URL and empties the proxy cache.
 */
package com.quasatix.common.http.retrofit

import com.quasatix.common.bases.BaseApp
import com.quasatix.common.http.HttpManager
import com.quasatix.common.http.location.GsonConverterFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RetrofitUtil {
    private lateinit var retrofit: Retrofit
    private lateinit var HOST_URL: String
    private lateinit var apis: HashMap<Class<*>, Any>

    @Synchronized
    fun init(baseUrl: String) {
        HOST_URL = baseUrl
        retrofit = getRetrofit()
        apis = HashMap<Class<*>, Any>()


    }

    fun <T : Any> getApi(c: Class<T>): T {
        // Creates each proxy lazily, the first time its interface class is requested, then reuses
        // it.
        if (apis[c] == null) {
            apis[c] = retrofit.create(c)
        }
        return apis[c] as T
    }

    private fun getRetrofit(): Retrofit {
        val builder = Retrofit.Builder()
        val client = OkHttpClient.Builder()
        // As a network interceptor it rewrites response headers before the cache stores them; as
        // an application interceptor it can switch the request to FORCE_CACHE before the cache is
        // consulted.
        client.addNetworkInterceptor(CacheInterceptor())
        client.addInterceptor(CacheInterceptor())
        // Sets up a 10 MiB disk cache in the app's cache directory, governed by CacheInterceptor's
        // headers.
        client.cache(Cache(BaseApp.appContext.cacheDir, 10 * 1024 * 1024.toLong()))

        //添加自定义的拦截器
        val inter= HttpManager.getInterceptor()
        // Custom interceptors are added after CacheInterceptor, so they run after it in the
        // application chain.
        if (inter != null && !inter.isEmpty()) {
            for (inInter in inter) {
                client.addInterceptor(inInter)
            }
        }

        return builder.client(client.build())
                .baseUrl(HOST_URL)
                .addConverterFactory(GsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

}
