/*
 * Turns a raw string response into one object of the given class. The envelope is unwrapped first,
 * parsing runs on the computation scheduler, and the object is delivered on the Android main
 * thread.
 */
package com.quasatix.common.http.rxjava

import com.quasatix.common.http.location.JsonFactory
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @file JsonAnyTransformer
 * @brief 针对脱壳
 * JSON转换对象
 */
class JsonAnyTransformer<T>(private val clazz: Class<T>) : ObservableTransformer<String, T> {

    override fun apply(upstream: Observable<String>): ObservableSource<T> {
        return upstream.compose(NetWorkTransformer())
            .observeOn(Schedulers.computation())
            .flatMap { it: String ->
                val result = if (it.isEmpty()) "{}" else it
                // An empty payload is swapped for "{}" above, so the parser always gets the text
                // of a JSON object.
                Observable.just(JsonFactory.fromJson(result, clazz))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

}
