/*
 * Factory of RxJava transformers for string responses: normal() only unwraps the envelope,
 * simple() only sets threads, and any() or array() unwrap and then parse the JSON into one object
 * or a list.
 */
package com.quasatix.common.http.rxjava

import io.reactivex.ObservableTransformer

/**
 * @file Compose
 * @brief 脱壳机制
 * todo transformer都需要重新设计
 */
object Compose {

    /**
     * 网络脱壳
     */
    fun normal(): ObservableTransformer<String, String> {
        return NetWorkTransformer()
    }

    /**
     * 简单脱壳
     */
    fun <T> simple(): SimpleTransformer<T> {
        return SimpleTransformer<T>()
    }

    /**
     * 脱壳转换为对象
     */
    fun <T> any(cla: Class<T>): JsonAnyTransformer<T> {
        return JsonAnyTransformer<T>(cla)
    }

    /**
     * 脱壳转换为数组
     */
    fun <T> array(cla: Class<T>): JsonArrayTransformer<T> {
        return JsonArrayTransformer<T>(cla)
    }


}
