/*
 * Leaves items unchanged and only moves the work: subscription and disposal run on io and delivery
 * is on the Android main thread, with no unwrapping, timeout or retry.
 */
package com.quasatix.common.http.rxjava

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @file SimpleTransformer
 * @brief 针对脱壳
 * 无脱壳
 */
class SimpleTransformer<T> : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

}
