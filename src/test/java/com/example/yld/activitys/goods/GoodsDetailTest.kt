/*
 * Tests the goods detail screen, a WebView page wrapped with native favourite, share and buy
 * controls. The web helper searches the view tree depth first for the page's WebView. The js
 * helper uses reflection to call a named method on the object registered as the "android"
 * JavaScript interface, so the tests act as the page script would. The first test, as consumer 12,
 * covers the token handed to the page, adding and removing a favourite in the server's favorites
 * table, the copied share link, and buy requests for apps that aren't installed. The second test
 * covers the same controls without an account or a Taobao authorisation.
 */
package com.example.yld.activitys.goods

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.views.YLDUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Rows

class GoodsDetailTest : GoodsTest() {

    private val url = "https://shop.example/app/#/productDetail?goodsType=2&goodsId=531"

    private fun open() = start<GoodsDetailActivity>(GoodsDetailActivity.getBundle("商品详情", url, "四件套纯棉", "pg-531.png"))

    /**
     * Returns the view itself if it is a WebView; otherwise it returns the first WebView found
     * among the children in order, or null.
     */
    private fun web(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }

    /** Calls the page's bridge "android" as the product page's script does. */
    private fun js(act: GoodsDetailActivity, method: String, vararg args: String): Any? {
        val bridge = shadowOf(web(act.findViewById(R.id.llWeb))!!).getJavascriptInterface("android")
        // Every argument is passed as a String, so the lookup needs a method with exactly that
        // many String parameters; if there is none, NoSuchMethodException is thrown.
        return bridge.javaClass.getMethod(method, *args.map { String::class.java }.toTypedArray()).invoke(bridge, *args)
    }

    private fun toast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Looks up consumer 12's favourite of item 531, or null when there is none.
     */
    private fun favourite() = Rows.find(Rows.filter(server.state.table("favorites"), Rows.eq("consumerId", "12")), "itemId", "531")

    @Test
    fun productPageFavouriteShareAndBuyOut() {
        login(CONSUMER, "13800000002") // consumer 12 has authorised Taobao
        val act = open()
        assertEquals(url, shadowOf(web(act.findViewById(R.id.llWeb))!!).lastLoadedUrl)
        assertEquals(YLDUtil.token, js(act, "TokenFromJS"))

        val heart = act.findViewById<ImageView>(R.id.ivCollect)
        heart.performClick()
        toast("收藏成功")
        // The favourite is stored with itemType 2, the same value as goodsType in the page URL.
        assertEquals(2, Rows.integer(favourite()!!, "itemType"))
        // The heart's drawable follows the favourite state and is checked by the resource it was
        // created from.
        assertEquals(R.drawable.pic_goods_collect, shadowOf(heart.drawable).createdFromResId)
        heart.performClick()
        toast("取消收藏成功")
        assertNull(favourite())
        assertEquals(R.drawable.pic_goods_uncollect, shadowOf(heart.drawable).createdFromResId)

        act.findViewById<View>(R.id.ivShare).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvLink).performClick()
        val clip = act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The share link swaps productDetail for shareDetail and adds jumpType=1, the URI-encoded
        // title, the image and the user's invite code.
        assertEquals("https://shop.example/app/#/shareDetail?goodsType=2&goodsId=531&jumpType=1" +
                "&goodsTitle=${Uri.encode("四件套纯棉")}&goodsImgUrl=pg-531.png&invitecode=${YLDUtil.inviteCode}",
            clip.primaryClip!!.getItemAt(0).text)

        // Waits for the activity to report the Taobao binding before any buy request is sent.
        waitUntil { act.isBindTao }
        // Type 2 is a Taobao link and type 1 a PDD link; with neither app installed, each request
        // ends in its download toast.
        js(act, "intentFromJS", """{"type":"2","url":"//s.click.taobao.example/t?e=531"}""")
        assertEquals("请先下载手机淘宝APP", ShadowToast.getTextOfLatestToast())
        js(act, "intentFromJS", """{"type":"1","url":"https://pdd.example/goods?id=521"}""")
        assertEquals("请先下载拼多多APP", ShadowToast.getTextOfLatestToast())

        web(act.findViewById(R.id.llWeb))!!.loadUrl("https://other.example/app/#/productDetail") // another origin gets no token
        assertEquals("", js(act, "TokenFromJS"))
    }

    @Test
    fun withoutAccountsTheHeartAsksLoginAndTaobaoItsSignIn() {
        var act = open()
        act.findViewById<View>(R.id.ivCollect).performClick()
        // Logged out, tapping the heart opens the login screen.
        assertEquals(SettingLoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)

        login(CONSUMER) // consumer 11 has not authorised Taobao: buying there asks the Taobao sign-in first
        act = open()
        // A Taobao request from a consumer without the binding shows 淘宝登录不可用 and leaves isBindTao
        // false.
        js(act, "intentFromJS", """{"type":"2","url":"https://s.click.taobao.example/t?e=531"}""")
        toast("淘宝登录不可用")
        assertFalse(act.isBindTao)
        js(act, "intentFromJS", """{"type":"3","url":"https://jd.example/item"}""") // JD: no app, the wait ends
        // The latest dialog must still exist but no longer be showing once the JD request gives
        // up.
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
