/*
 * Tests the login screens: password login with a lockout that then requires an SMS code, a
 * consumer login that opens a pending invite, and the third-party partner login. Each login is
 * typed into the form and sent, and the test waits on the server's account rows or on the app's
 * stored token and user type. The LoginOrOut event bus is observed to see that a successful login
 * posts true and that the screens behind a login close.
 */
package com.example.yld.activitys.setting

import android.os.Looper
import android.view.View
import com.example.yld.R
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.activitys.setting.login.SettingLoginThreeActivity
import com.example.yld.beans.OpenInstallBean
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Rows
import java.time.Duration

class SettingLoginTest : SettingTest() {

    /**
     * The button is only tapped; waiting for the result is left to the caller.
     */
    private fun login(act: SettingLoginActivity, phone: String, pwd: String) {
        act.type(R.id.etPhone, phone)
        act.type(R.id.etPwd, pwd)
        act.click(R.id.btn)
    }

    @Test
    fun merchantLogsInWithSmsCodeAfterWrongPasswords() {
        val posted = mutableListOf<Boolean>()
        // Collects every LoginOrOut value posted during the test.
        LiveEventBus.get<Boolean>("LoginOrOut").observeForever { posted.add(it) }
        val act = start(SettingLoginActivity::class.java)
        act.tab("商家")
        val merchant = server.state.account(MERCHANT, "13900000002")!!
        // Three wrong passwords in a row. Each attempt waits for the server's failure counter to
        // reach n, so attempts never overlap.
        for (n in 1..3) {
            login(act, "13900000002", "wrong")
            until { Rows.integer(merchant, "failedLogins") == n }
        }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        // the account now needs an SMS code: the code row shows and no login is sent without it
        login(act, "13900000002", "123456")
        until { act.findViewById<View>(R.id.etCode).visibility == View.VISIBLE }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        act.click(R.id.tvCode)
        passSlideCaptcha()
        act.codeSent()
        // After a code is sent its button stays disabled while it counts down.
        assertFalse(act.findViewById<View>(R.id.tvCode).isEnabled)

        act.type(R.id.etCode, sms("13900000002", "login"))
        act.click(R.id.btn)
        until { act.isFinishing }
        // The stored user type is 1 for a merchant and 0 for a consumer.
        assertEquals(1, YLDUtil.userType)
        assertEquals("102", server.state.user(YLDUtil.token)!!.id())
        // Exactly one LoginOrOut event, with the value true.
        assertEquals(listOf(true), posted)
        // A successful login resets the failure counter.
        assertEquals(0, Rows.integer(merchant, "failedLogins"))
    }

    @Test
    fun consumerLoginOpensThePendingInvite() {
        // A pending invite naming merchant 101, as if it came with the install.
        YLDUtil.inviteInfo = OpenInstallBean("2", "", "", "", "", "101", true, false, "", "C11A")
        val act = start(SettingLoginActivity::class.java)
        login(act, "13800000002", "123456")
        until { YLDUtil.token.isNotEmpty() }
        assertEquals(0, YLDUtil.userType)
        assertEquals("12", server.state.user(YLDUtil.token)!!.id())
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(MerchantDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("101", intent.getBundleExtra("bundle")!!.getString("merchantId"))
        // The pending invite is cleared once it has been opened.
        assertNull(YLDUtil.inviteInfo)
        // Like the scanner, the login screen closes only after a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(act.isFinishing)
    }

    @Test
    fun partnerAccountLogsInAsItsRole() {
        val act = start(SettingLoginActivity::class.java)
        // Opens the partner login screen.
        act.click(R.id.ivBtn)
        val three = next(act, SettingLoginThreeActivity::class.java)
        three.type(R.id.etPhone, "ace_user")
        three.type(R.id.etPwd, "bad")
        three.click(R.id.btn)
        toast("第三方账号或密码错误")
        three.type(R.id.etPwd, "123456")
        three.click(R.id.btn)
        until { three.isFinishing }
        assertEquals(0, YLDUtil.userType)
        assertEquals("14", server.state.user(YLDUtil.token)!!.id())
        // the login screen behind it closes on LoginOrOut
        assertTrue(act.isFinishing)
    }
}
