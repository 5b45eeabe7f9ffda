package com.example.yld

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.yld.activitys.main.MainActivity
import com.quasatix.common.http.HttpManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.util.Properties

/**
 * Starts the app: the API server replacement on the port of its setting, then the launcher screen
 * under Robolectric, and prints what the screen shows. Run it with the README's start command; the
 * name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        val settings = Properties().apply { StubServer::class.java.getResourceAsStream("/stub-server.properties")?.use { load(it) } }
        val server = StubServer().start(System.getProperty("stub.port", settings.getProperty("port", "8089")).trim().toInt())
        HttpManager.init(server.url())
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            println("== ${activity.javaClass.simpleName} (API server ${server.url()})")
            dump(activity.window.decorView)
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
                println("== dialog")
                dump(it.window!!.decorView)
            }
        } finally {
            server.stop()
        }
    }

    private fun dump(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) println("  ${v.text}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i))
    }
}
