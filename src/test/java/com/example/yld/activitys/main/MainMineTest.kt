/*
 * Checks the mine tab for each role: what the header shows, sign-in, the channel authorisation
 * rows, and the screens the rows open. Tests change the live account rows in server.state and then
 * call refresh, which pauses and resumes the screen so the tab loads again. They then poll the
 * views. mine launches the app, opens the fifth tab and waits until the header shows the expected
 * name. A merchant login is sent through the same "LoginOrOut" event the app uses.
 */
package com.example.yld.activitys.main

import android.view.View
import android.widget.TextView
import com.example.yld.R
import com.example.yld.activitys.consumer.collect.ConsumerCollectActivity
import com.example.yld.activitys.consumer.integral.ConsumerIntegralActivity
import com.example.yld.activitys.consumer.order.ConsumerOrderActivity
import com.example.yld.activitys.consumer.scan.ConsumerScanActivity
import com.example.yld.activitys.main.mine.MainMineFragment
import com.example.yld.activitys.merchant.account.MerchantAccountActivity
import com.example.yld.activitys.merchant.integral.MerchantIntegralActivity
import com.example.yld.activitys.merchant.manage.MerchantManageActivity
import com.example.yld.activitys.merchant.order.MerchantOrderActivity
import com.example.yld.activitys.merchant.qr.MerchantQrActivity
import com.example.yld.activitys.merchant.scan.MerchantScanActivity
import com.example.yld.activitys.merchant.sort.MerchantSortActivity
import com.example.yld.activitys.other.agree.OtherAgreeActivity
import com.example.yld.activitys.other.scan.OtherScanActivity
import com.example.yld.activitys.other.web.OtherWebActivity
import com.example.yld.activitys.setting.SettingActivity
import com.example.yld.activitys.setting.msg.SettingMsgActivity
import com.example.yld.activitys.setting.phone.SettingPhoneBindActivity
import com.example.yld.activitys.setting.promotions.SettingPromotionsActivity
import com.example.yld.activitys.setting.safe.SettingSafeActivity
import com.example.yld.activitys.setting.share.SettingShareActivity
import com.example.yld.beans.MainMineSellerInfoBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.views.SwitchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class MainMineTest : MainTest() {

    /**
     * The name is the sign that the profile has loaded, and the caller gets both the activity and
     * the fragment.
     */
    private fun mine(name: String): Pair<MainActivity, MainMineFragment> {
        val a = launch()
        tab(a, 4)
        val mine = a.frag<MainMineFragment>()
        waitUntil { text(mine, R.id.tvName) == name }
        return a to mine
    }

    private fun text(f: MainMineFragment, id: Int) = f.find<TextView>(id).text.toString()

    private fun shown(f: MainMineFragment, id: Int) = f.find<View>(id).visibility == View.VISIBLE

    private fun toasted(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Pausing and resuming makes the tab ask the server again, so edits to server.state show up.
     */
    private fun refresh() = controller.pause().resume()

    @Test
    fun consumerHeaderSignInAndAuthorisations() {
        login(CONSUMER)
        // me is the account's live server row; changing its properties changes what the next
        // request returns.
        val me = server.state.account(CONSUMER, "13800000001")
        val (a, mine) = mine("小明")
        assertEquals(listOf("13800000001", "1200", "2000", "800", "已授权"),
            listOf(R.id.tvPhone, R.id.tvIntegral, R.id.tvIntegralIn, R.id.tvIntegralOut, R.id.tvPin).map { text(mine, it) })
        waitUntil { text(mine, R.id.tvMsg) == "1" && shown(mine, R.id.llMsgInfo) }
        assertEquals("连续签到7天额外奖励50积分", text(mine, R.id.tvMsgInfo))
        // For a consumer the sign-in button and authorisation row show, while the merchant account
        // row and the phone-binding row stay hidden.
        assertTrue(shown(mine, R.id.tvSign) && shown(mine, R.id.clTao) && !shown(mine, R.id.clAccount) && !shown(mine, R.id.llMsgSet))

        mine.find<View>(R.id.tvSign).performClick()
        // The sign-in result dialog is the one with a subtitle view.
        val signed = dialogWith(R.id.tvSubtitle)
        assertEquals("签到成功" to "获得10积分",
            signed.findViewById<TextView>(R.id.tvTitle).text to signed.findViewById<TextView>(R.id.tvSubtitle).text)
        signed.findViewById<View>(R.id.btn).performClick()
        // A second sign-in on the same day is refused.
        mine.find<View>(R.id.tvSign).performClick()
        toasted("今天已经签到过了，明天再来吧")
        refresh()
        // 1200 points plus the 10 from sign-in give 1210 after the reload.
        waitUntil { text(mine, R.id.tvIntegral) == "1210" }

        val tao = mine.find<SwitchView>(R.id.svTao)
        assertFalse(tao.isOpened)
        tao.performClick() // on: Taobao sign-in, which the stand-in refuses
        toasted("淘宝登录不可用")
        // Marks the account as authorised directly on the server; after the reload the switch
        // shows as on.
        me.addProperty("tbAuth", 1)
        refresh()
        waitUntil { tao.isOpened }
        tao.performClick() // off
        toasted("已取消淘宝授权")
        // Switching off writes tbAuth = 0 to the account row.
        assertEquals(0, me["tbAuth"].asInt)

        // While authorised, the row only shows a toast; once pddAuth is 0, it opens the
        // authorisation page from the server.
        mine.find<View>(R.id.clPin).performClick()
        toasted("已授权")
        me.addProperty("pddAuth", 0)
        refresh()
        waitUntil { text(mine, R.id.tvPin) == "未授权" }
        mine.find<View>(R.id.clPin).performClick()
        val pdd = opened(a, OtherWebActivity::class.java).bundle
        assertEquals("拼多多授权", pdd.getString("title"))
        assertTrue(pdd.getString("url")!!.startsWith(server.url()))
    }

    @Test
    fun signInNeedsARealPhone() {
        login(CONSUMER)
        val me = server.state.account(CONSUMER, "13800000001")
        // With an empty phone the phone-binding row shows and sign-in is refused.
        me.addProperty("phone", "")
        val (_, mine) = mine("小明")
        assertTrue(shown(mine, R.id.llMsgSet)) // bind a phone
        mine.find<View>(R.id.tvSign).performClick()
        toasted("需要绑定手机号才可签到")
        // A number that starts with 170 counts as a virtual range and is refused too. Neither
        // attempt adds a check-in, so the table keeps one row.
        me.addProperty("phone", "17012345678")
        refresh()
        waitUntil { text(mine, R.id.tvPhone) == "17012345678" }
        mine.find<View>(R.id.tvSign).performClick()
        toasted("使用虚拟号段的用户不能领取签到积分")
        assertEquals(1, server.state.table("checkIns").size)
    }

    @Test
    fun rowsOpenTheirScreensAndFollowTheAccount() {
        login(CONSUMER)
        val (a, mine) = mine("小明")
        waitUntil { shown(mine, R.id.llMsgInfo) }
        // Clearing the phone brings up llMsgSet, so it can be tapped below along with the other
        // rows.
        server.state.account(CONSUMER, "13800000001").addProperty("phone", "")
        refresh()
        waitUntil { shown(mine, R.id.llMsgSet) }
        // Each row is tapped in turn, and opened checks that its screen was the one started.
        mapOf(R.id.clMsg to SettingMsgActivity::class.java, R.id.ivQr to OtherScanActivity::class.java,
            R.id.llMsgSet to SettingPhoneBindActivity::class.java, R.id.llMsgInfo to SettingPromotionsActivity::class.java,
            R.id.clSafe to SettingSafeActivity::class.java, R.id.clQrIn to ConsumerScanActivity::class.java,
            R.id.clMyIntegral to ConsumerIntegralActivity::class.java, R.id.clShare to SettingShareActivity::class.java,
            R.id.clMyOrder to ConsumerOrderActivity::class.java, R.id.clCollect to ConsumerCollectActivity::class.java
        ).forEach { (id, screen) ->
            mine.find<View>(id).performClick()
            opened(a, screen)
        }
        mine.find<View>(R.id.clAgree).performClick()
        // The agreement row opens OtherAgreeActivity with type 3.
        assertEquals(3, opened(a, OtherAgreeActivity::class.java).bundle.getInt("type"))

        // These events update the header without a reload. The settings button then passes the new
        // values on.
        LiveEventBus.get<String>("NicknameChange").post("小明同学")
        LiveEventBus.get<String>("HeadUrlChange").post(server.url() + "img/new.png")
        waitUntil { text(mine, R.id.tvName) == "小明同学" }
        mine.find<View>(R.id.ivSet).performClick()
        val settings = opened(a, SettingActivity::class.java).bundle
        assertEquals(server.url() + "img/new.png", settings.getString("headImg"))
        assertEquals("小明同学", settings.getString("nickname"))

        // the same app switched to a merchant account: its own header and rows
        login(MERCHANT)
        // Switching to a merchant hides sign-in and shows the account row.
        LiveEventBus.get<Boolean>("LoginOrOut").post(true)
        waitUntil { !shown(mine, R.id.tvSign) && shown(mine, R.id.clAccount) }
        // For a merchant, tab 1 is page 4, the mine page, which then loads the merchant's header
        // and order rows.
        tab(a, 1)
        waitUntil { text(mine, R.id.tvName) == "湘味小馆" && shown(mine, R.id.vOrder) && shown(mine, R.id.clOrder) }
        mine.find<View>(R.id.clAccount).performClick()
        val account = opened(a, MerchantAccountActivity::class.java).bundle
        // The account screen is given the whole seller bean as a parcelable.
        assertEquals("湘味小馆", account.getParcelable<MainMineSellerInfoBean>("userBean")!!.name)
        mapOf(R.id.clSort to MerchantSortActivity::class.java, R.id.clGoods to MerchantManageActivity::class.java,
            R.id.clOrder to MerchantOrderActivity::class.java, R.id.clQrRun to MerchantQrActivity::class.java,
            R.id.clIntegralRun to MerchantIntegralActivity::class.java, R.id.clReward to MerchantScanActivity::class.java
        ).forEach { (id, screen) ->
            mine.find<View>(id).performClick()
            opened(a, screen)
        }
    }
}
