package com.quasatix.common.utils.network

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 *网络订阅注解:需要在对应方法上添加该注解
 * @param mode:NetworkMode：链接的网络状态，可以是无网络模式，或者wifi链接模式等等
 * 带有构造参数，即可以配置该注解参数
 * 作用于方法级别
 * 作用域运行时
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetSubscribe(
    val mode: NetworkMode = NetworkMode.AUTO
)
