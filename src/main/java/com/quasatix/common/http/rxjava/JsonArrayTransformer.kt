/*
 * Turns a raw string response into a List of the given element class. It first unwraps the
 * envelope, then parses on the computation scheduler and emits on the Android main thread.
 */
package com.quasatix.common.http.rxjava

import com.quasatix.common.http.location.JsonFactory
import com.quasatix.common.http.location.ParameterizedTypeImpl
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @file JsonArrayTransformer
 * @brief 针对脱壳
 * JSON转List
 */
class JsonArrayTransformer<T>(private val clazz: Class<T>) : ObservableTransformer<String, List<T>> {

    override fun apply(upstream: Observable<String>): ObservableSource<List<T>> {
        return upstream.compose(NetWorkTransformer())
            .observeOn(Schedulers.computation())
            .flatMap { s ->
                val baseResponseBeanParameterizedType = ParameterizedTypeImpl(List::class.java, arrayOf(clazz))

                // An empty payload is treated as "[]", so the parser gets array text and yields an
                // empty list.
                val result: String = if (s.isEmpty()) "[]" else s
                // The element type comes from the type built above, with List as the raw type and
                // clazz as its argument, because List::class alone loses the element class to
                // erasure.
                Observable.just<List<T>>(
                    JsonFactory.fromJson(result, baseResponseBeanParameterizedType)
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

}
