/*
 * Base observer that adds its subscription to an optional CompositeDisposable, hands each item to
 * success() and sends errors to ErrorEnum.normal. Subclasses implement success and may override
 * onError.
 */
package com.quasatix.common.http.rxjava

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * @file SimpleObserver
 * @brief 简单订阅者
 */
abstract class SimpleObserver<T>(
    private var disposable: CompositeDisposable? = null
) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        try {
            // Without a container the subscription is not tracked, so it cannot be cancelled
            // through a shared container.
            disposable?.add(d)
        } catch (e: Exception) {
        }
    }

    override fun onNext(t: T) {
        success(t)
    }

    override fun onError(e: Throwable) {
        ErrorEnum.normal(e)
    }

    /**
     * 请求完成
     */
    override fun onComplete() {}

    /**
     * 请求结果返回
     * @param data 数据
     */
    abstract fun success(data: T)

}
