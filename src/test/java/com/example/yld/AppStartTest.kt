/*
 * Checks app start-up and the shared request path against the stub server that AppTest starts for
 * each test. Probe sends a GET with phoneType through Compose.any and a ToastObserver, and records
 * either the decoded bean or the error. Each test then idles the main looper through waitUntil
 * until one of them is set. The cases cover the application's settings, an unwrapped answer, a
 * refusal whose message reaches both the error and a toast, and a 401 answer that clears the token
 * and posts a logout.
 */
package com.example.yld

import com.example.yld.beans.SettingVersionBean
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseApp
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.location.APIException
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

class AppStartTest : AppTest() {

    /** Asks for the version the way the view models do, and keeps what the observer gets. */
    private class Probe : BaseViewModel() {
        /**
         * Both fields are written from the observer callbacks and read by the waitUntil
         * conditions; they stay null until an answer arrives.
         */
        var version: SettingVersionBean? = null
        var error: Throwable? = null

        fun ask(path: String, phoneType: Int) {
            get(path, ParamMap().putParam("phoneType", phoneType))
                .compose(Compose.any(SettingVersionBean::class.java))
                .subscribe(object : ToastObserver<SettingVersionBean>() {
                    override fun success(data: SettingVersionBean) {
                        version = data
                    }

                    override fun onError(e: Throwable) {
                        // The base handling runs first; the refusal test relies on the toast it
                        // shows.
                        super.onError(e)
                        error = e
                    }
                })
        }
    }

    @Test
    fun applicationStartsWithItsSettings() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertEquals(app, BaseApp.appContext)
        // This checks only the string resource: the requests themselves go to the stub's free
        // port, which AppTest sets through HttpManager.init.
        assertEquals("http://localhost:8089/", app.getString(R.string.api_base_url))
        // one id per installation, sent as uid by the login calls
        assertTrue(YLDUtil.deviceToken.isNotEmpty())
    }

    @Test
    fun answerComesBackUnwrapped() {
        val probe = Probe()
        probe.ask("api/APP_Version/GetAppVersion", 1)
        waitUntil { probe.version != null }
        assertEquals("1.2.0", probe.version!!.versionNumber)
        // The stub's port differs per test, so a download link that starts with server.url() must
        // have been built by the running stub.
        assertTrue(probe.version!!.downLoadUrl.startsWith(server.url()))
    }

    @Test
    fun refusalReachesTheErrorPathWithItsMsg() {
        val probe = Probe()
        probe.ask("api/APP_Version/GetAppVersion", 9)
        waitUntil { probe.error != null }
        // The same message text is expected both on the Throwable and as the latest toast.
        assertEquals("暂无版本信息", probe.error!!.message)
        assertEquals("暂无版本信息", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun expiredTokenLogsOut() {
        // The stub holds no session for this token, so the request below is expected to get a 401.
        YLDUtil.token = "no-such-token"
        var loggedIn: Boolean? = null
        // The observer is registered before the request so that the logout post is caught, and it
        // is never removed.
        LiveEventBus.get<Boolean>("LoginOrOut").observeForever { loggedIn = it }
        val probe = Probe()
        probe.ask("api/User/UserInviterUrl", 1)
        waitUntil { probe.error != null }
        // The cast throws a ClassCastException if the error is not an APIException.
        assertEquals("401", (probe.error as APIException).code)
        assertEquals(false, loggedIn)
        assertEquals("", YLDUtil.token)
    }
}
