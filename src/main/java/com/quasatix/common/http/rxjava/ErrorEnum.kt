/*
 * Sends request errors to the shared exception listener and, for TOAST, shows the resulting
 * message; the companion helpers let observers route an error to either constant.
 */
package com.quasatix.common.http.rxjava

import android.text.TextUtils
import com.quasatix.common.http.HttpManager
import com.quasatix.common.http.location.APIException
import com.quasatix.common.utils.toast
import io.reactivex.functions.Consumer

/**
 * @file ErrorEnum
 * @brief 请求异常监听
 */
enum class ErrorEnum(
    private val type: Int
) : Consumer<Throwable> {
    // 1. 普通异常通知
    NORMAL(0),

    // 2. 单一toast异常提示
    TOAST(1),
    ;

    override fun accept(t: Throwable) {
        var message = HttpManager.exceptionListener.onError(t)
        // The class must match exactly, so only an APIException's own message replaces the
        // listener's text; subclasses keep the listener's text.
        if (t.javaClass == APIException::class.java) {
            message = t.message.toString()
        }
        // Only TOAST (type 1) shows a toast; NORMAL only calls the listener, and an empty message
        // shows nothing.
        if (type == 1 && !TextUtils.isEmpty(message)) {
            toast(message)
        }
    }

    companion object {
        /**
         * 普通异常通知
         */
        fun normal(throwable: Throwable) {
            ErrorEnum.NORMAL.accept(throwable)
        }

        /**
         * 单一toast异常提示
         */
        fun toast(throwable: Throwable) {
            ErrorEnum.TOAST.accept(throwable)
        }
    }
}
