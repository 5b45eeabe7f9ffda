/*
 * Holds app-wide helpers and session values. The token, deviceToken, userType and inviteCode
 * properties read and write SPUtil preferences on each access. inviteInfo and cartBean are kept
 * only in memory. The helpers wrap rich-text HTML for display and compare version strings.
 */
package com.example.yld.views

import com.example.yld.R
import com.example.yld.beans.ConsumerCartBean
import com.example.yld.beans.OpenInstallBean
import com.quasatix.common.bases.BaseApp
import com.quasatix.common.utils.SPUtil

object YLDUtil {

    /**
     * Wraps an HTML fragment in a full page with a device-width viewport and styles that shrink
     * images and videos to the screen width; the fragment is inserted unescaped.
     */
    fun getHtml(html: String): String {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}{font-size:16px;}</style>" +
                "<style>video{max-width: 100%; width:100%;}{font-size:16px;}</style></head><body>" +
                html +
                "</body></html>"
    }

    /**
     * Where uploaded files are served from: the API server of the api_base_url setting.
     */
    val fileHost: String
        get() = BaseApp.appContext.getString(R.string.api_base_url).trimEnd('/')

    /**
     * A key that was never stored reads back as an empty string rather than null.
     */
    var token: String
        get() = SPUtil.getString("token") ?: ""
        set(value) {
            SPUtil.putString("token", value)
        }
    var deviceToken: String
        get() = SPUtil.getString("deviceToken") ?: ""
        set(value) {
            SPUtil.putString("deviceToken", value)
        }

    var userType: Int
        get() = SPUtil.getInteger("userType")
        set(value) {
            SPUtil.putInteger("userType", value)
        }

    var inviteCode: String
        get() = SPUtil.getString("inviteCode") ?: ""
        set(value) {
            SPUtil.putString("inviteCode", value)
        }
    var inviteInfo: OpenInstallBean? = null

    var cartBean: ConsumerCartBean? = null

    /**
     * Compares dot-separated numbers part by part: "1.2.3" against "1.3" returns true at the
     * second part, and when the shared parts tie the longer string wins, so "1.2" against "1.2.0"
     * is true. A non-numeric part throws NumberFormatException.
     */
    fun haveUpdate(local: String, online: String): Boolean {
        val localList = local.trim().split(".")
        val onlineList = online.trim().split(".")

        val maxSize = localList.size.coerceAtMost(onlineList.size)

        (0 until maxSize).forEach {
            val localModel = localList[it].toInt()
            val onlineModel = onlineList[it].toInt()

            if (localModel < onlineModel) {
                return true
            } else if (localModel > onlineModel) {
                return false
            }
        }

        return localList.size < onlineList.size
    }

}
