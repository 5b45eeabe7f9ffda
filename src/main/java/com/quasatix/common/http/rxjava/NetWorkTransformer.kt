/*
 * Unwraps a response envelope from a raw JSON string. Subscription runs on io and results arrive
 * on the main thread, with timeout and retry counts read from HttpManager. Each response is
 * matched to an envelope definition, trying configured ones before a default, and without a match
 * the raw text passes through unchanged. On success the data field is emitted as a string. On
 * failure an optional API callback may supply the message, and an APIException carrying the code
 * is thrown to the subscriber.
 */
package com.quasatix.common.http.rxjava

import android.text.TextUtils
import com.google.gson.JsonObject
import com.quasatix.common.http.HttpManager
import com.quasatix.common.http.location.APIException
import com.quasatix.common.http.location.JsonFactory
import com.quasatix.common.http.retrofit.BaseEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * @file NetWorkTransformer
 * @brief 针对脱壳
 * JSON脱壳
 */

class NetWorkTransformer : ObservableTransformer<String, String> {

    override fun apply(upstream: Observable<String>): ObservableSource<String> {
        // Timeout and retry sit before map, so a timeout resubscribes to the request, but an
        // APIException thrown in map is not retried.
        return upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .timeout(HttpManager.defaultTimeOut.toLong(), TimeUnit.SECONDS)
            .retry(HttpManager.defaultRetry.toLong())
            .map { result: String ->
                val element = JsonFactory.parseJson(result)
                // The response must be a JSON object, because Gson's asJsonObject throws for
                // arrays or primitives and that error reaches the subscriber.
                val asJsonObject = element.asJsonObject
                // 是否含有“code”字段
                val base = getBaseEntity(asJsonObject) ?: return@map result
                // code结果
                val code = JsonFactory.getValue(element, base.codeKey)
                // message结果
                val message = JsonFactory.getValue(element, base.msgKey)
                // 获取data的值
                val data = JsonFactory.getValue(element, base.dataKey)

                // 判断是否成功
                // 成功则返回对应的数据
                if (base.isSuccess(asJsonObject)) {
                    // Success is judged by the envelope's own rule on the object; the code and
                    // message read above are used only on the failure path.
                    return@map data
                } else {
                    var errMsg: String? = null
                    // 回调exceptionAPI
                    val apiCallback = HttpManager.getApiCallback()
                    if (apiCallback != null) {
                        // A null code or message is passed to the callback as an empty string, and
                        // a non-empty return value replaces the server message.
                        val callBackMsg = apiCallback
                            .callback(code.orEmpty(), message.orEmpty(), result)
                        if (!TextUtils.isEmpty(callBackMsg)) {
                            errMsg = callBackMsg
                        }
                    }
                    // 没有则默认返回message
                    if (TextUtils.isEmpty(errMsg)) {
                        // For example, if the callback returns "" and the message is "expired",
                        // errMsg becomes "expired".
                        errMsg = message
                    }
                    // 业务抛错
                    throw APIException(code, errMsg)
                }
            }
    }


    /**
     * 判断是否含有 "code"，有则返回BaseEntity
     * @return null -> result
     */
    private fun getBaseEntity(jsonObject: JsonObject): BaseEntity? {
        // Configured envelopes are tried in iteration order, and the first whose key is present
        // wins; the default BaseEntity is only a fallback.
        val baseEntitySet = HttpManager.getBaseEntitySet()
        if (baseEntitySet != null) {
            for (entity in baseEntitySet) {
                if (entity.hasKey(jsonObject)) {
                    // 有则返回对应的实体
                    return entity
                }
            }
        }
        // 传进来的json中不含有code键
        // 创建默认的BaseEntity对象，判断是否默认的键值存在
        val baseEntity = BaseEntity()
        // 默认键值是否存在
        return if (!baseEntity.hasKey(jsonObject)) {
            // Null tells map to emit the raw response unchanged.
            null
        } else baseEntity
    }

}
