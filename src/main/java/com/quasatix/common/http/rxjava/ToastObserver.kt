/*
 * Same as SimpleObserver, except errors go through ErrorEnum.toast, so a non-empty message is
 * shown.
 */
package com.quasatix.common.http.rxjava

import io.reactivex.disposables.CompositeDisposable

/**
 * @file ToastObserver
 * @brief toast异常监听
 */
abstract class ToastObserver<T>(disposable: CompositeDisposable? = null) : SimpleObserver<T>(disposable) {

    override fun onError(e: Throwable) {
        ErrorEnum.toast(e)
    }

}
