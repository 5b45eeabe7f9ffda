/*
 * Single entry point for network-change observers. The first access runs init, which registers one
 * system network callback that feeds a shared NetStatusReceiver. register and unregister calls go
 * straight to that receiver.
 */
package com.quasatix.common.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import com.quasatix.common.bases.BaseApp

object NetStatusBus {

    private val receiver = NetStatusReceiver()

    init {
        // On API 21 and below no callback is registered, so observers get no events from here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // 注册绑定对应的链接状态的监听器
            val manager = BaseApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            manager.registerNetworkCallback(NetworkRequest.Builder().build(), NetworkCallbackImpl(receiver))
        }
    }

    /**
     * 注册方法
     */
    fun register(key: Any) = receiver.registerObserver(key)

    /**
     * 取消注册
     */
    fun unregister(key: Any) = receiver.unRegisterObserver(key)

    /**
     * 取消所有注册
     */
    fun unregisterAllObserver() = receiver.unRegisterAllObserver()
}
