/*
 * Reads the active network's capabilities through the application context and reduces them to one
 * NetworkType. With no active network, or no capabilities for it, the type is NONE.
 */
package com.quasatix.common.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.quasatix.common.bases.BaseApp

object NetworkUtil {

    private fun capabilities(): NetworkCapabilities? {
        val manager = BaseApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the function returns before capabilities are queried.
        return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
    }

    fun haveNet(): Boolean = getNetType() != NetworkType.NONE

    fun getNetType(): NetworkType {
        val c = capabilities() ?: return NetworkType.NONE
        // The order of checks decides the type: a network that has both Wi-Fi and cellular
        // transport reports WIFI.
        return when {
            c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
            c.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            else -> NetworkType.NONE
        }
    }
}
