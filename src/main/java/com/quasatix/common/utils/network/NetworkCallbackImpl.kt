/*
 * Forwards system connectivity events to a NetStatusReceiver, each time posting the current result
 * of NetworkUtil.getNetType() rather than anything taken from the given Network.
 */
package com.quasatix.common.utils.network

import android.net.ConnectivityManager
import android.net.Network

/**
 * @param  receiver 有自己的实现
 * 继承于系统的NetworkCallback，可以重写匹配连接状态的方法
 */
class NetworkCallbackImpl(private val receiver: NetStatusReceiver) : ConnectivityManager.NetworkCallback() {

    /**
     * 有可用网络接入的时候分发
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Both events post a freshly queried type, so the receiver decides what changed.
        receiver.post(NetworkUtil.getNetType())

    }

    /**
     * 没有网络的时候分发
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        receiver.post(NetworkUtil.getNetType())
    }

}
