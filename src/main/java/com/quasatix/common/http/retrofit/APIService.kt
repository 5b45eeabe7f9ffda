/*
 * Declares Retrofit endpoints where each call supplies its own URL and gets the response body back
 * as a String inside an RxJava Observable; the post overloads differ only in how the parameters
 * are sent.
 */
package com.quasatix.common.http.retrofit

import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface APIService {

    @GET
    operator fun get(@Url url: String, @QueryMap params: ParamMap): Observable<String>

    @POST
    fun post(@Url url: String, @Body params: String): Observable<String>

    @POST
    fun post(@Url url: String, @Body params: ParamMap): Observable<String>


    @POST
    fun post(@Url url: String, @Body requestBody: RequestBody): Observable<String>

    @Multipart
    @POST
    fun post(@Url url: String, @PartMap params: HashMap<String, RequestBody>): Observable<String>


    /**
     * Uses POST, but the parameters go into the query string rather than the body.
     */
    @POST
    fun postQuery(@Url url: String, @QueryMap params: ParamMap): Observable<String>


}
