package com.quasatix.common.utils.network

enum class NetworkType { // 区分网络状态

    WIFI, // 链接WiFi
    MOBILE, // 流量连接
    ETHERNET, // 有线网络
    /**
     * Reported when no connection is available.
     */
    NONE // 无网络

}
