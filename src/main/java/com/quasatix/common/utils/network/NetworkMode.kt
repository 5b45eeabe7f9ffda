package com.quasatix.common.utils.network

/**
 * 适配网络类型
 */
enum class NetworkMode {

    /**
     * Default mode of NetSubscribe.
     */
    AUTO, // 网络变化的时候接受广播

    WIFI, // WiFi适用于断开的时候接收广播
    WIFI_CONNECT, // WiFi适用于链接的时候接收广播

    MOBILE, // MOBILE适用于断开的时候接收广播
    MOBILE_CONNECT, // MOBILE适用于链接的时候接收广播

    NONE; // NONE判断是否链接网络
}
