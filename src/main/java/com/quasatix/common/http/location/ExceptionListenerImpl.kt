/*
 * Turns a request failure into a short user-facing Chinese message by first checking connectivity
 * and then matching the throwable's type.
 */
package com.quasatix.common.http.location

import android.accounts.NetworkErrorException
import com.google.gson.JsonParseException
import com.quasatix.common.utils.network.NetworkUtil
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException

class ExceptionListenerImpl : OnExceptionListener {
    /**
     * Without a network every throwable maps to the connection-failure text; with one, a type that
     * no branch matches, such as an IllegalStateException, falls to the unknown-error text.
     */
    override fun onError(throwable: Throwable): String = if (NetworkUtil.haveNet()) when (throwable) {
        is JsonParseException, is JSONException, is ParseException -> "数据解析错误"

        is HttpException, is ConnectException, is SocketException, is NetworkErrorException -> "网络连接失败"

        is SSLHandshakeException -> "证书验证失败"

        is ConnectTimeoutException, is SocketTimeoutException -> "网络连接超时"

        is NullPointerException -> "无数据错误"

        else -> "未知错误"
    } else "网络连接失败"
}
