/*
 * Checks the online mall tab (bottom index 1) and the school tab (index 3) of the main screen:
 * which screen each row opens and what it is handed in its "bundle" extra. open() launches
 * MainActivity and taps the tab. rows() counts the entries of a BaseQuickAdapter. Login and the
 * stored tbAuth flag on the test server are changed between taps to reach the gated branches.
 */
package com.example.yld.activitys.main

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.yld.R
import com.example.yld.activitys.goods.classify.GoodsClassifyActivity
import com.example.yld.activitys.goods.mall.GoodsMallActivity
import com.example.yld.activitys.goods.search.GoodsSearchActivity
import com.example.yld.activitys.main.online.MainOnlineFragment
import com.example.yld.activitys.main.school.MainSchoolFragment
import com.example.yld.activitys.main.school.list.MainSchoolListActivity
import com.example.yld.activitys.other.html.OtherHtmlActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MainOnlineSchoolTest : MainTest() {

    private fun open(i: Int): MainActivity = launch().also { tab(it, i) }

    /**
     * The star projections let this read the data list of any BaseQuickAdapter; the cast throws
     * for any other adapter.
     */
    private fun rows(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<*, *>).data.size

    @Test
    fun onlineMallsOpenTheirScreens() {
        val a = open(1)
        val online = a.frag<MainOnlineFragment>()
        val malls = online.find<RecyclerView>(R.id.rv)
        waitUntil { rows(malls) == 4 }
        // The banner is found by walking the whole view tree from the fragment's root; realCount 1
        // means it holds one picture.
        waitUntil { views(online.requireView()).filterIsInstance<Banner<*, *>>().first().realCount == 1 }
        malls.tap(1) // 拼多多 (row 0 is the banner)
        assertEquals(1, opened(a, GoodsClassifyActivity::class.java).bundle.getInt("type"))
        malls.tap(2) // 淘宝
        assertEquals(2, opened(a, GoodsClassifyActivity::class.java).bundle.getInt("type"))
        // Row 3 leads to the mall screen only for a logged-in user; without one, the tap starts
        // the login screen.
        malls.tap(3) // 京东 needs a login
        opened(a, SettingLoginActivity::class.java)

        login(CONSUMER)
        malls.tap(3)
        val mall = opened(a, GoodsMallActivity::class.java).bundle
        assertEquals("京东", mall.getString("title"))
        // The mall URL is built on the test server's base URL, with a uid query that depends on
        // the logged-in consumer.
        assertEquals(server.url() + "page/mall/jd?uid=0-11", mall.getString("url"))

        // search asks whether the consumer authorised Taobao
        online.find<View>(R.id.vSearch).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请先在“我的”页面完成淘宝授权" }
        // Setting tbAuth on the stored account is enough for the next tap to pass, so the
        // authorisation check reads the server at tap time.
        server.state.account(CONSUMER, "13800000001").addProperty("tbAuth", 1)
        online.find<View>(R.id.vSearch).performClick()
        assertEquals(false, opened(a, GoodsSearchActivity::class.java).bundle.getBoolean("isPdd"))
    }

    @Test
    fun schoolCategoriesOpenTheirArticles() {
        val a = open(3)
        val school = a.frag<MainSchoolFragment>()
        val classes = school.find<RecyclerView>(R.id.rv)
        waitUntil { rows(classes) == 3 }
        // The category rows lead to different places by article count: two articles open the list
        // with its classId, one article opens that article in OtherHtmlActivity, and none starts
        // nothing.
        classes.tap(1) // 新手入门: two articles, the list
        val list = opened(a, MainSchoolListActivity::class.java)
        assertEquals("441", list.bundle.getString("classId"))
        classes.tap(2) // 积分攻略: one article, itself
        val one = opened(a, OtherHtmlActivity::class.java).bundle
        assertEquals("积分攻略" to "<p>扫码点餐，商家确认后发放积分。</p>", one.getString("title") to one.getString("html"))
        classes.tap(3) // 商家课堂: none
        // Idles the main looper for 500 ms so that any late start gets recorded; started() drains
        // every start since the last opened() call, so the list must be empty.
        idleFor(500)
        assertTrue(started(a).isEmpty())

        // the list hands its article to the HTML page through the stored SchoolHtml
        val listScreen = Robolectric.buildActivity(MainSchoolListActivity::class.java, list).setup().get()
        val articles = listScreen.findViewById<RecyclerView>(R.id.rv)
        articles.tap(1, 2)
        val page = opened(listScreen, OtherHtmlActivity::class.java)
        // The html is handed over empty; the WebView's last loadDataWithBaseURL shows that the
        // article body is loaded from the stored content instead.
        assertEquals("新手入门" to "", page.bundle.getString("title") to page.bundle.getString("html"))
        val html = Robolectric.buildActivity(OtherHtmlActivity::class.java, page).setup().get()
        val web = views(html.window.decorView).filterIsInstance<WebView>().first()
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("在设置中绑定手机号。"))
    }
}
