package com.example.yld

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.quasatix.common.bases.BaseApp
import com.quasatix.common.http.HttpManager
import com.quasatix.common.http.location.APICallBack
import com.quasatix.common.http.retrofit.BaseEntity
import com.quasatix.common.utils.SPUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.Interceptor
import java.util.UUID

/**
 * Starts the HTTP layer, and tells the app when the user agrees to the privacy terms.
 */
class App : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        Logger.addLogAdapter(AndroidLogAdapter())
        // Every refresh layout pulls with the classic header and loads more with the classic footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }

        // Every request carries the stored token, which tells the server who is asking.
        HttpManager.init(getString(R.string.api_base_url), Interceptor { chain ->
            val token = YLDUtil.token
            chain.proceed(
                if (token.isEmpty()) chain.request()
                else chain.request().newBuilder().header("token", token).build()
            )
        })
        HttpManager.addBaseEntity(BaseEntity())
        HttpManager.setApiCallBack(object : APICallBack {
            override fun callback(code: String, msg: String, resultData: String): String? {
                when (code) {
                    CODE_TOKEN_INVALID -> {
                        YLDUtil.token = ""
                        LiveEventBus.get<Boolean>("LoginOrOut").post(false)
                    }
                    CODE_MAINTAIN -> LiveEventBus.get<Boolean>("HttpMaintain").post(true)
                }
                return msg
            }
        })

        // Sent as the uid of the login calls; one id per installation.
        if (YLDUtil.deviceToken.isEmpty()) YLDUtil.deviceToken = UUID.randomUUID().toString()

        // The SDKs may start only once the consent dialog has been agreed to; MainActivity then
        // reads the install data. The SDK stand-ins of this build need no start of their own.
        if (!SPUtil.getBoolean("AgreeToUse")) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    unregisterReceiver(this)
                    LiveEventBus.get<Boolean>("ApplicationInitOver").post(true)
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, IntentFilter(ACTION_INIT), RECEIVER_NOT_EXPORTED)
            else registerReceiver(receiver, IntentFilter(ACTION_INIT))
        }
    }

    companion object {
        const val ACTION_INIT = "com.example.yld.APPLICATION_INIT"
        const val CODE_TOKEN_INVALID = "401"
        const val CODE_MAINTAIN = "503"
    }
}
