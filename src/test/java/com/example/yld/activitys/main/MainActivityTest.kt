/*
 * Exercises the main screen: the first-run consent dialog, the version check, the tab set for each
 * role, the maintenance cover, the double-back exit and the handling of wake-up data. Tests launch
 * the screen through MainTest, and drive it by posting LiveEventBus events such as "LoginOrOut",
 * "MainTabChange" and "HttpMaintain". They read what it started through opened and started. wakeUp
 * uses reflection to reach the screen's private wakeUpAdapter field and a non-public AppData
 * constructor, then passes JSON through onWakeUp.
 */
package com.example.yld.activitys.main

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailGoodsActivity
import com.example.yld.activitys.other.agree.OtherAgreeActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.activitys.setting.update.SettingUpdateActivity
import com.example.yld.views.YLDUtil
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.utils.SPUtil
import com.quasatix.common.views.flycotab.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MainActivityTest : MainTest() {

    /** Hands install or wake-up data to the screen as the attribution SDK does (its stand-in has none). */
    private fun wakeUp(a: MainActivity, json: String) {
        // Fails with NoSuchFieldException if MainActivity no longer has a field named
        // wakeUpAdapter.
        val adapter = MainActivity::class.java.getDeclaredField("wakeUpAdapter").apply { isAccessible = true }.get(a)
        // The String constructor is not public; isAccessible lets newInstance call it.
        val data = AppData::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        (adapter as AppWakeUpAdapter).onWakeUp(data.newInstance(json))
    }

    @Test
    fun firstRunAsksForConsentAndChecksTheVersion() {
        val a = launch(agreed = false)
        val dialog = dialogWith(R.id.btnSure)
        val tv = dialog.findViewById<TextView>(R.id.tvContent)
        // The consent text holds three ClickableSpans. Link i opens OtherAgreeActivity with type i
        // + 1, so the types are 1, 2 and 3.
        val links = (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java)
        links.forEachIndexed { i, link ->
            link.onClick(tv)
            assertEquals(i + 1, opened(a, OtherAgreeActivity::class.java).bundle.getInt("type"))
        }
        assertEquals(3, links.size)
        var initOver = false
        // Subscribes before the agree tap, so the init event that tap sets off is not missed.
        LiveEventBus.get<Boolean>("ApplicationInitOver").observeForever { initOver = true }
        dialog.findViewById<Button>(R.id.btnSure).performClick()
        assertTrue(SPUtil.getBoolean("AgreeToUse"))
        waitUntil { initOver }
        // the server's 1.2.0 is newer than the app's 1.0.0
        assertEquals(server.url() + "apk/yld-1.2.0.apk", opened(a, SettingUpdateActivity::class.java).bundle.getString("updateUrl"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun laterRunsSkipTheConsentAndACurrentVersionOpensNothing() {
        // With the 1.2.0 row removed, the check offers no update.
        server.state.table("versions").removeIf { it["versionNumber"].asString == "1.2.0" }
        val a = launch()
        val model = ViewModelProvider(a).get(MainViewModel::class.java)
        // Waits until the version answer has been handled, so the empty check below comes after
        // it.
        waitUntil { model.version.value != null }
        // The consent dialog is the one with btnSure; launch() skips it here.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.btnSure) != null })
        assertTrue(started(a).isEmpty())
    }

    @Test
    fun cancellingTheConsentEndsTheApp() {
        launch(agreed = false)
        assertExits { dialogWith(R.id.btnCancel).findViewById<Button>(R.id.btnCancel).performClick() }
        assertFalse(SPUtil.getBoolean("AgreeToUse"))
    }

    @Test
    fun tabsFollowTheRole() {
        val a = launch()
        val tl = a.findViewById<CommonTabLayout>(R.id.tl)
        val vp = a.findViewById<ViewPager2>(R.id.vp)
        assertEquals(5, tl.tabCount)
        // Without a token the fifth tab opens the login screen, and after 700 ms the selection is
        // back on tab 0, page 0.
        tab(a, 4) // "mine" without a token
        opened(a, SettingLoginActivity::class.java)
        idleFor(700)
        assertEquals(0, tl.currentTab)
        assertEquals(0, vp.currentItem)

        login(MERCHANT)
        LiveEventBus.get<Boolean>("LoginOrOut").post(true)
        // The merchant's invite code shows that the account info has arrived.
        waitUntil { YLDUtil.inviteCode == "M101" }
        // A merchant has two tabs, which map to pages 3 and 4, so a tab index is no longer a page
        // index.
        assertEquals(2, tl.tabCount)
        assertEquals(3, vp.currentItem)
        tab(a, 1)
        assertEquals(4, vp.currentItem)

        // the merchant's token is rejected: the five tabs come back, and each opens its own page
        YLDUtil.token = ""
        // After the empty token and a logout event, the five tabs map one to one again, so tab 1
        // shows page 1.
        LiveEventBus.get<Boolean>("LoginOrOut").post(false)
        waitUntil { tl.tabCount == 5 }
        tab(a, 1)
        assertEquals(1, vp.currentItem)

        login(CONSUMER)
        LiveEventBus.get<Boolean>("LoginOrOut").post(true)
        waitUntil { tl.tabCount == 5 }
        // Logging in as a consumer returns to page 0.
        assertEquals(0, vp.currentItem)
        // A MainTabChange event moves both the pager and the tab bar.
        LiveEventBus.get<Int>("MainTabChange").post(2)
        waitUntil { vp.currentItem == 2 }
        assertEquals(2, tl.currentTab)
        tab(a, 4)
        assertEquals(4, vp.currentItem)

        // a rejected token logs out: five tabs, home, and the login screen
        YLDUtil.token = "expired"
        // This time the token is not empty: the logout opens the login screen and the pager goes
        // back to page 0.
        LiveEventBus.get<Boolean>("LoginOrOut").post(false)
        opened(a, SettingLoginActivity::class.java)
        assertEquals(0, vp.currentItem)
    }

    @Test
    fun maintenanceCoversTheScreen() {
        val a = launch()
        server.state.maintenance = true
        LiveEventBus.get<Boolean>("HttpMaintain").post(true)
        // The maintenance event starts the main screen again, marked with the HttpMaintain extra.
        val relaunch = opened(a, MainActivity::class.java)
        assertTrue(relaunch.getBooleanExtra("HttpMaintain", false))
        // Delivers that intent to the running screen, which then shows its maintenance cover; its
        // button ends the app.
        controller.newIntent(relaunch)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llMaintain).visibility)
        assertExits { a.findViewById<View>(R.id.btn).performClick() }
    }

    @Test
    fun backTwiceEndsTheApp() {
        val a = launch()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back press only shows the toast; the second exits.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast())
        assertExits { a.onKeyDown(KeyEvent.KEYCODE_BACK, back) }
    }

    @Test
    fun wakeUpDataOpensItsScreen() {
        val a = launch()
        // Takes the intents already started at launch, so the checks below see only those the
        // wake-ups start.
        started(a)
        // jumpType 2 without a login opens the login screen and keeps the invite code.
        wakeUp(a, """{"jumpType":"2","id":"101","shopType":true,"shopCart":true,"invitecode":"C11A"}""")
        opened(a, SettingLoginActivity::class.java)
        assertEquals("C11A", YLDUtil.inviteInfo!!.invitecode) // kept for the login and registration screens

        login(CONSUMER)
        // jumpType 1 opens goods detail, with a URL built from goodsType 2 and goodsId 531, and
        // clears the kept invite info.
        wakeUp(a, """{"jumpType":"1","goodsType":"2","goodsId":"531","goodsTitle":"四件套纯棉","goodsImgUrl":"p.png"}""")
        val goods = opened(a, GoodsDetailActivity::class.java).bundle
        assertEquals("https://shop.example/app/#/productDetail?goodsType=2&goodsId=531", goods.getString("url"))
        assertEquals("四件套纯棉", goods.getString("name"))
        assertNull(YLDUtil.inviteInfo)

        // shopType and shopCart become the isFood and isCart extras of the shop screen.
        wakeUp(a, """{"jumpType":"2","id":"101","shopType":true,"shopCart":true}""")
        val shop = opened(a, MerchantDetailActivity::class.java).bundle
        assertEquals("101", shop.getString("merchantId"))
        assertTrue(shop.getBoolean("isFood") && shop.getBoolean("isCart"))

        // jumpTypes 3 and 4 both open the merchant's goods screen for ProductId.
        for (type in listOf("3", "4")) {
            wakeUp(a, """{"jumpType":"$type","ProductId":"301","shopCart":true}""")
            assertEquals("301", opened(a, MerchantDetailGoodsActivity::class.java).bundle.getString("goodsId"))
        }
        // jumpType 5 starts nothing and leaves the invite info null.
        wakeUp(a, """{"jumpType":"5","invitecode":"C11A"}""")
        assertNull(YLDUtil.inviteInfo)
        assertTrue(started(a).isEmpty())
    }
}
