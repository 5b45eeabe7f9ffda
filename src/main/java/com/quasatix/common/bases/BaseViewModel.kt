/*
 * Gives view models the API calls by forwarding each one to the Retrofit service from RetrofitUtil
 * and passing the result through apply, which records the subscription. Clearing the model then
 * disposes every recorded request. httpError is the LiveData that BaseTitleActivity observes and
 * hands to its httpError method.
 */
package com.quasatix.common.bases

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quasatix.common.http.retrofit.APIService
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.retrofit.RetrofitUtil

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

import okhttp3.RequestBody

open class BaseViewModel :
        ViewModel(),
        APIService,
        ObservableTransformer<String, String> {

    /**
     * Looked up from RetrofitUtil on every call rather than kept in a field.
     */
    private fun getApi() = RetrofitUtil.getApi(APIService::class.java)

    override fun get(url: String, params: ParamMap): Observable<String> {
        return getApi().get(url, params).compose(this)
    }

    override fun post(url: String, params: String): Observable<String> {
        return getApi().post(url, params).compose(this)
    }

    override fun post(url: String, params: ParamMap): Observable<String> {
        return getApi().post(url, params).compose(this)
    }

    override fun post(url: String, params: RequestBody): Observable<String> {
        return getApi().post(url, params).compose(this)
    }

    override fun post(url: String, params: HashMap<String, RequestBody>): Observable<String> {
        return getApi().post(url, params).compose(this)
    }

    override fun postQuery(url: String, params: ParamMap): Observable<String> {
        return getApi().postQuery(url, params).compose(this)
    }

    val httpError = MutableLiveData<Any>()

    private val disposables = CompositeDisposable()

    /** Keeps every subscription so all can be disposed when the model is cleared. */
    override fun apply(upstream: Observable<String>): ObservableSource<String> {
        // The disposable is recorded only when something subscribes, so a request that is built
        // but never subscribed leaves nothing to dispose.
        return upstream.doOnSubscribe { disposables.add(it) }
    }

    /**
     * Disposes every stored subscription; does nothing when no request was ever made.
     */
    override fun onCleared() {
        // Afterwards CompositeDisposable disposes any newly added disposable at once, so a request
        // subscribed after clearing is cancelled immediately.
        disposables.dispose()
    }
}
