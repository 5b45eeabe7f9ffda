package com.example.yld

import android.os.Looper
import com.example.yld.views.YLDUtil
import com.luck.picture.lib.tools.DoubleUtils
import com.quasatix.common.http.HttpManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.State
import stubserver.StubServer

/**
 * Base of the app's tests: a fresh API server replacement on a free loopback port for each test,
 * the app's HTTP layer pointed at it, and helpers to wait for answers on the main looper.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start(0)
        HttpManager.init(server.url())
        // PictureSelector ignores a gallery opened within 800 ms of the last one, across tests too
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun stopServer() = server.stop()

    /** Idles the main looper until the condition holds (requests run on Rx's io threads). */
    fun waitUntil(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /** Logs in through the server's accounts and stores the token as the app does. */
    fun login(role: Int, phone: String = "13800000001", pwd: String = "123456") {
        YLDUtil.token = server.state.login(role, phone, pwd)
        YLDUtil.userType = role
    }

    companion object {
        const val CONSUMER = State.CONSUMER
        const val MERCHANT = State.MERCHANT
    }
}
