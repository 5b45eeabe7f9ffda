/*
 * Keeps subscriber objects in insertion order, each with the public methods it has that are
 * annotated NetSubscribe and take exactly one NetworkType. post runs those methods by reflection
 * for every registered object, filtered by each method's mode. Register an object before posting
 * to it, and unregister it when it goes away, because the map holds a strong reference to it.
 */
package com.quasatix.common.utils.network

/**
 * Keeps the registered objects and calls their @NetSubscribe methods that take a NetworkType
 * when the network changes and the method's mode fits the new type.
 */
class NetStatusReceiver {

    private val observers = LinkedHashMap<Any, List<MethodBean>>()

    fun registerObserver(key: Any) {
        // Registering an object a second time is a no-op, so its methods are not scanned twice.
        if (observers.containsKey(key)) return
        // javaClass.methods lists public methods only, inherited ones included, so a private
        // annotated method is never called.
        observers[key] = key.javaClass.methods.mapNotNull { m ->
            val sub = m.getAnnotation(NetSubscribe::class.java)
            if (sub != null && m.parameterTypes.size == 1 && m.parameterTypes[0] == NetworkType::class.java)
                MethodBean(key.javaClass, sub.mode, m) else null
        }
    }

    fun unRegisterObserver(key: Any) {
        observers.remove(key)
    }

    fun unRegisterAllObserver() = observers.clear()

    fun post(type: NetworkType) {
        // Iterating over a copy lets a subscriber register or unregister inside its callback. An
        // exception thrown by a subscriber leaves post and skips the rest.
        for ((key, methods) in observers.entries.toList()) for (m in methods) {
            val fits = when (m.mode) {
                NetworkMode.AUTO -> true
                NetworkMode.WIFI -> type != NetworkType.WIFI
                NetworkMode.WIFI_CONNECT -> type == NetworkType.WIFI
                NetworkMode.MOBILE -> type != NetworkType.MOBILE
                NetworkMode.MOBILE_CONNECT -> type == NetworkType.MOBILE
                NetworkMode.NONE -> type == NetworkType.NONE
            }
            if (fits) m.method.invoke(key, type)
        }
    }
}
