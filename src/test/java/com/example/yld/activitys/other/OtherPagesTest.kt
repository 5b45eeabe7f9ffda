/*
 * Opens each of the informational screens and checks what they show: agreements fetched from the
 * server, a web page with a given URL, an HTML page, and the WeChat callback activity. Each screen
 * gets its arguments through the "bundle" extra. Robolectric's WebView shadow records what was
 * loaded, and the tests compare against that record. The agreement and web tests wait for
 * asynchronous work, either the server reply or the refresh event posted when the screen is torn
 * down.
 */
package com.example.yld.activitys.other

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.activitys.other.agree.OtherAgreeActivity
import com.example.yld.activitys.other.html.OtherHtmlActivity
import com.example.yld.activitys.other.web.OtherWebActivity
import com.example.yld.wxapi.WXEntryActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class OtherPagesTest : AppTest() {

    /**
     * setup() runs create, start and resume, so each screen has already asked for its content when
     * it is returned.
     */
    private inline fun <reified T : Activity> open(bundle: Bundle) =
        Robolectric.buildActivity(T::class.java, Intent().putExtra("bundle", bundle)).setup()

    private fun Activity.title() = findViewById<TextView>(R.id.tvTitle).text.toString()

    /**
     * Depth-first search: a view that is a WebView is returned as it is, a group is searched child
     * by child, and any other view yields null.
     */
    private fun View.web(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).web() } }

    /**
     * Throws if the screen holds no WebView.
     */
    private fun Activity.page() = shadowOf(window.decorView.web()!!)

    @Test
    fun agreementPageShowsTheTextOfItsType() {
        // Each agreement type is checked against the title it must show and a phrase its server
        // text contains.
        for ((type, title, text) in listOf(Triple(1, "消费者服务协议", "用户服务协议"),
                Triple(2, "商家注册协议", "商家入驻协议"), Triple(3, "隐私政策", "不会出售您的数据"))) {
            val activity = open<OtherAgreeActivity>(OtherAgreeActivity.getBundle(type)).get()
            assertEquals(title, activity.title())
            // The HTML is loaded only after the server answers, so loadDataWithBaseURL is still
            // null right after setup.
            waitUntil { activity.page().lastLoadDataWithBaseURL != null }
            assertTrue(activity.page().lastLoadDataWithBaseURL.data.contains(text))
        }
    }

    @Test
    fun agreementMissingOnTheServerIsToasted() {
        // With the table emptied the server finds no agreement of type 3, so a toast is shown and
        // nothing is loaded.
        server.state.table("agreements").clear()
        val activity = open<OtherAgreeActivity>(OtherAgreeActivity.getBundle(3)).get()
        waitUntil { ShadowToast.getTextOfLatestToast() == "协议不存在" }
        assertEquals(null, activity.page().lastLoadDataWithBaseURL)
    }

    @Test
    fun webPageLoadsItsUrlAndAsksForARefreshWhenLeft() {
        var refresh: Any? = null
        // Observed forever so events are received without a lifecycle owner; it is removed at the
        // end.
        val observer = Observer<Any> { refresh = it }
        LiveEventBus.get<Any>("OtherWebRefreshData").observeForever(observer)
        val controller = open<OtherWebActivity>(OtherWebActivity.getBundle("充值", "${server.url()}pay?id=7"))
        assertEquals("充值", controller.get().title())
        assertEquals("${server.url()}pay?id=7", controller.get().page().lastLoadedUrl)
        // No refresh may be posted while the page is still open.
        assertEquals(null, refresh)
        // Leaving the page triggers the OtherWebRefreshData event.
        controller.pause().stop().destroy()
        waitUntil { refresh != null }
        LiveEventBus.get<Any>("OtherWebRefreshData").removeObserver(observer)
    }

    @Test
    fun htmlPageShowsItsHtmlOrTheStoredSchoolArticle() {
        val given = open<OtherHtmlActivity>(OtherHtmlActivity.getBundle("用户协议", "<p>协议正文</p>")).get()
        assertEquals("用户协议", given.title())
        // The given fragment is wrapped inside a body element before loading.
        assertTrue(given.page().lastLoadDataWithBaseURL.data.contains("<body><p>协议正文</p></body>"))

        // With empty HTML in the bundle, the screen falls back to the article stored under
        // SchoolHtml.
        SPUtil.putString("SchoolHtml", "<p>第一课</p>")
        val stored = open<OtherHtmlActivity>(OtherHtmlActivity.getBundle("新手入门", "")).get()
        assertEquals("新手入门", stored.title())
        assertTrue(stored.page().lastLoadDataWithBaseURL.data.contains("<body><p>第一课</p></body>"))
    }

    @Test
    fun weChatCallbackIsRegisteredForTheShareSdk() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getActivityInfo(ComponentName(app, WXEntryActivity::class.java), 0)
        // The callback activity must be exported so it can be started from outside the app.
        assertTrue(info.exported)
        // The callback screen finishes itself as soon as it is set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().isFinishing)
    }
}
