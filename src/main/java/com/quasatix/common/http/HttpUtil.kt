/*
 * Wraps the Retrofit APIService so that every call it forwards passes through apply, which records
 * each subscription in a CompositeDisposable. Registered as a lifecycle observer, the instance
 * clears that container on ON_DESTROY, which disposes any request still running. The caller only
 * sees the same Observable<String> the service returns.
 */
package com.quasatix.common.http

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.quasatix.common.http.retrofit.APIService
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.retrofit.RetrofitUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import okhttp3.RequestBody

/**
 *提供统一构建请求接口
 */
class HttpUtil : APIService, LifecycleObserver, ObservableTransformer<String, String> {
    private val disposables = CompositeDisposable()
    /**
     * Fetched from RetrofitUtil.getApi on every access, so it follows whatever that call currently
     * returns.
     */
    private val api: APIService
        get() = RetrofitUtil.getApi(APIService::class.java)

    override fun get(url: String, params: ParamMap): Observable<String> =
        api.get(url, params).compose(this)

    override fun post(url: String, params: String): Observable<String> =
        api.post(url, params).compose(this)

    override fun post(url: String, params: ParamMap): Observable<String> =
        api.post(url, params).compose(this)

    override fun post(url: String, params: RequestBody): Observable<String> =
        api.post(url, params).compose(this)

    override fun post(url: String, params: HashMap<String, RequestBody>): Observable<String> =
        api.post(url, params).compose(this)

    override fun postQuery(url: String, params: ParamMap): Observable<String> =
        api.postQuery(url, params).compose(this)

    /**
     * Every request composed through this instance is held and disposed on destroy.
     */
    override fun apply(upstream: Observable<String>): ObservableSource<String> =
        upstream.doOnSubscribe { disposables.add(it) }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear, unlike dispose, leaves the container usable, so requests started after destroy
        // are still added and tracked.
        disposables.clear()
    }
}
