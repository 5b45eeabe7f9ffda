package com.quasatix.common.utils.network

import java.lang.reflect.Method

/**
 * 封装一个方法类bean
 * @property  clazz Class<*>：Class<*>?代表该类型可为空
 * @property mode NetworkMode：该变量是一个NetworkMode枚举类型
 * @property method Method：该变量是一个Method类型，也就是方法
 */
data class MethodBean(
    val clazz: Class<*>? = null,
    val mode: NetworkMode,
    val method: Method
)
