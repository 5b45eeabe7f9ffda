/*
 * Keeps process-wide HTTP settings in one singleton: init stores optional interceptors and hands
 * the base URL to RetrofitUtil, and the base entities, timeout, retry count, API callback and
 * exception listener are held here for other code to read. Both sets stay null until first filled.
 */
package com.quasatix.common.http

import com.quasatix.common.http.location.APICallBack
import com.quasatix.common.http.location.ExceptionListenerImpl
import com.quasatix.common.http.location.OnExceptionListener
import com.quasatix.common.http.retrofit.BaseEntity
import com.quasatix.common.http.retrofit.RetrofitUtil
import okhttp3.Interceptor

object HttpManager {

    private var interceptorSet: HashSet<Interceptor>? = null

    private var baseEntitySet: HashSet<BaseEntity>? = null
    //请求超时
    var defaultTimeOut: Int = 20
    //重连接次数
    var defaultRetry: Int = 2

    private var apiCallBack: APICallBack? = null

    var exceptionListener: OnExceptionListener = ExceptionListenerImpl()

    fun init(baseUrl: String, vararg interceptors: Interceptor) {
        if (interceptors.isNotEmpty()) {
            // Replaces any earlier set; an empty vararg keeps the old one, or null.
            this.interceptorSet = hashSetOf(*interceptors)
        }
        RetrofitUtil.init(baseUrl)
    }

    fun addBaseEntity(baseEntity: BaseEntity) {
        // Creates the set on the first add; later equal entities are dropped by the set.
        this.baseEntitySet?.add(baseEntity) ?: let {
            this.baseEntitySet = hashSetOf(baseEntity)
        }
    }

    fun getBaseEntitySet(): HashSet<BaseEntity>? = this.baseEntitySet

    fun getInterceptor(): HashSet<Interceptor>? = this.interceptorSet


    fun setApiCallBack(callBack: APICallBack) {
        this.apiCallBack = callBack
    }

    fun getApiCallback(): APICallBack? = this.apiCallBack
}
