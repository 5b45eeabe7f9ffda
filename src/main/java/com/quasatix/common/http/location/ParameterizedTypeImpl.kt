/*
 * Builds a ParameterizedType from a raw class and its type arguments, so List with [User]
 * describes List<User> and can be handed to Gson; the owner is always null.
 */
package com.quasatix.common.http.location

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(private val clazz: Class<*>, private val types: Array<Type> = arrayOf()) :
    ParameterizedType {
    // 表示擦除后的类型，表示最外层的< >前面的值
    override fun getRawType(): Class<*> = clazz

    //表示< >中的类型，支持多个类型，比如Map<K,V>中会返回[K,V]这个数组
    override fun getActualTypeArguments(): Array<Type> = types

    //拥有者类型
    override fun getOwnerType(): Nothing? = null
}
