/*
 * Walks the account flows of the settings screens against the stub server: registration, forgotten
 * and changed passwords, binding a phone and changing a phone. Each flow types into fields and
 * taps buttons through the shared SettingTest helpers. Sending an SMS code first passes the slide
 * captcha, and the code is then read back from the server with sms(phone, purpose). Each flow ends
 * on the success page; succeed checks that this page and the screen that opened it both close, and
 * the tests also check that earlier screens in the flow close. Server rows are then read to
 * confirm what was stored.
 */
package com.example.yld.activitys.setting

import com.example.yld.R
import com.example.yld.activitys.other.html.OtherHtmlActivity
import com.example.yld.activitys.setting.phone.SettingPhoneBindActivity
import com.example.yld.activitys.setting.phone.SettingPhoneChangeActivity
import com.example.yld.activitys.setting.phone.SettingPhoneVerifyActivity
import com.example.yld.activitys.setting.pwd.SettingPwdChangeActivity
import com.example.yld.activitys.setting.pwd.SettingPwdForgetActivity
import com.example.yld.activitys.setting.pwd.SettingPwdVerifyActivity
import com.example.yld.activitys.setting.register.SettingRegisterActivity
import com.example.yld.activitys.setting.safe.SettingSafeActivity
import com.example.yld.activitys.setting.success.SettingSuccessActivity
import com.example.yld.views.YLDUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.Rows

class SettingAccountTest : SettingTest() {

    /**
     * Throws if no account with that role and phone exists.
     */
    private fun row(role: Int, phone: String) = server.state.account(role, phone)!!

    /** Opens the success page the flow started, checks its type and leaves it. */
    private fun succeed(from: android.app.Activity, title: String) {
        // Takes the activity the flow started, which must be the success page, and opens it.
        val done = next(from, SettingSuccessActivity::class.java)
        assertEquals(title, done.bd.tvTitle.text.toString())
        // Leaving the success page must also close the screen that led to it.
        done.click(R.id.btn)
        assertTrue(done.isFinishing)
        assertTrue(from.isFinishing)
    }

    @Test
    fun registerMerchantWithInviteCodeAndAgreement() {
        val act = start(SettingRegisterActivity::class.java)
        // Switches the form to merchant registration, so the merchant agreement applies and a
        // merchant row is created.
        act.tab("商家")
        act.type(R.id.etPhone, "13700000009")
        act.click(R.id.tvCode)
        passSlideCaptcha()
        act.codeSent()
        act.type(R.id.etPwd, "abc123")
        act.type(R.id.etPwdAgain, "abc123")
        act.type(R.id.etName, "新开小店")
        act.type(R.id.etInvite, "C11A")
        act.type(R.id.etCode, sms("13700000009", "register"))
        act.click(R.id.btn)
        // Every field is valid but the agreement box is not ticked, so nothing is sent and a toast
        // is shown.
        toast("您还未同意《商家注册协议》")

        // Tapping the agreement link opens the HTML screen with the agreement text fetched from
        // the server.
        act.click(R.id.tvAgree)
        until { shadowOf(act).peekNextStartedActivity() != null }
        val page = next(act, OtherHtmlActivity::class.java).intent.getBundleExtra("bundle")!!
        assertEquals("商家注册协议", page.getString("title"))
        assertTrue(page.getString("html")!!.contains("商家入驻协议"))

        act.click(R.id.ivAgree)
        act.click(R.id.btn)
        until { shadowOf(act).peekNextStartedActivity() != null }
        // Assumes the row exists as soon as the next screen has been started.
        val merchant = row(MERCHANT, "13700000009")
        assertEquals("新开小店", Rows.str(merchant, "name"))
        assertEquals("C11A", Rows.str(merchant, "inviterCode"))
        // Logging in at the server with the new password confirms that the password was stored.
        server.state.login(MERCHANT, "13700000009", "abc123")
        succeed(act, "注册成功")
    }

    @Test
    fun registerRefusesUnknownInviteCodeAndTakenPhone() {
        val act = start(SettingRegisterActivity::class.java)
        // This phone is already registered, so the server refuses to send a code.
        act.type(R.id.etPhone, "13800000002")
        act.click(R.id.tvCode)
        passSlideCaptcha()
        toast("该手机号已注册")
        // After a refusal the code button stays enabled so another number can be tried.
        assertTrue(act.findViewById<android.view.View>(R.id.tvCode).isEnabled)

        act.type(R.id.etPhone, "13700000008")
        act.click(R.id.tvCode)
        passSlideCaptcha()
        act.codeSent()
        act.type(R.id.etPwd, "abc123")
        act.type(R.id.etPwdAgain, "abc123")
        act.type(R.id.etInvite, "NOPE")
        act.type(R.id.etCode, sms("13700000008", "register"))
        act.click(R.id.ivAgree)
        act.click(R.id.btn)
        toast("邀请码不存在")
        // The default tab is consumer, and a refused invite code must leave no consumer account
        // behind.
        assertNull(server.state.account(CONSUMER, "13700000008"))
    }

    @Test
    fun forgottenPasswordThroughImageCaptchaAndSmsCode() {
        val verify = start(SettingPwdVerifyActivity::class.java)
        // the image the screen shows: the server keeps its text for this caller
        OkHttpClient().newCall(Request.Builder().url(server.url() + "api/LoginRegister/GetAppVerificationCode").build())
            .execute().close()
        verify.type(R.id.etPhone, "13800000001")
        // Picks a code that is sure to differ from the stored one, so the check must fail.
        verify.type(R.id.etCode, "0000".takeIf { it != server.state.captchaCode("127.0.0.1") } ?: "1111")
        verify.click(R.id.btn)
        toast("图形验证码错误")

        // A fresh captcha is fetched before the correct text is typed in.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "api/LoginRegister/GetAppVerificationCode").build())
            .execute().close()
        verify.type(R.id.etCode, server.state.captchaCode("127.0.0.1")!!)
        verify.click(R.id.btn)
        until { shadowOf(verify).peekNextStartedActivity() != null }
        val forget = next(verify, SettingPwdForgetActivity::class.java)
        // The second step shows the account found for the verified phone.
        assertEquals("小明", forget.text(R.id.tvName))
        assertEquals("13800000001", forget.text(R.id.tvPhone))
        forget.click(R.id.tvCode)
        passSlideCaptcha()
        forget.codeSent()
        forget.type(R.id.etCode, sms("13800000001", "forget"))
        forget.type(R.id.etPwd, "new456")
        forget.type(R.id.etPwdAgain, "new456")
        forget.click(R.id.btn)
        until { shadowOf(forget).peekNextStartedActivity() != null }
        server.state.login(CONSUMER, "13800000001", "new456")
        succeed(forget, "密码重置成功")
        // Finishing the reset closes the first verification screen as well.
        assertTrue(verify.isFinishing)
    }

    @Test
    fun changePasswordClosesTheSafetyScreens() {
        login(MERCHANT)
        val safe = start(SettingSafeActivity::class.java, SettingSafeActivity.getBundle("湘味小馆", "13800000001"))
        // The phone passed in is shown with its middle digits masked.
        assertEquals("安全手机 138****0001", safe.text(R.id.tvPhone))
        safe.click(R.id.btnPwd)
        val change = next(safe, SettingPwdChangeActivity::class.java)
        change.click(R.id.tvCode)
        passSlideCaptcha()
        change.codeSent()
        // The SMS code is right but the old password is not, and the server refuses the change.
        change.type(R.id.etPwdOld, "bad")
        change.type(R.id.etPwd, "new456")
        change.type(R.id.etPwdAgain, "new456")
        change.type(R.id.etCode, sms("13800000001", "changePwd"))
        change.click(R.id.btn)
        toast("原密码错误")
        // Only the old password is retyped; the other fields keep their values from the first
        // attempt.
        change.type(R.id.etPwdOld, "123456")
        change.click(R.id.btn)
        until { shadowOf(change).peekNextStartedActivity() != null }
        assertEquals("new456", Rows.str(row(MERCHANT, "13800000001"), "password"))
        succeed(change, "密码修改成功")
        assertTrue(safe.isFinishing)
    }

    @Test
    fun bindPhoneToPartnerAccount() {
        // Logs in as account 14 by issuing a token for it directly; this account has no phone yet.
        YLDUtil.token = server.state.issueToken(CONSUMER, Rows.find(server.state.accounts(CONSUMER), "id", "14")!!)
        val safe = start(SettingSafeActivity::class.java, SettingSafeActivity.getBundle("合作平台用户", ""))
        // With an empty phone the safety screen offers binding instead of changing.
        assertEquals("绑定", safe.text(R.id.btnPhone))
        safe.click(R.id.btnPhone)
        val bind = next(safe, SettingPhoneBindActivity::class.java)
        // A phone already owned by another account is refused before any code is sent.
        bind.type(R.id.etPhone, "13800000002")
        bind.click(R.id.tvCode)
        passSlideCaptcha()
        toast("该手机号已被其他账号使用")
        bind.type(R.id.etPhone, "13600000006")
        bind.click(R.id.tvCode)
        passSlideCaptcha()
        bind.codeSent()
        bind.type(R.id.etPwd, "pwd789")
        bind.type(R.id.etPwdAgain, "pwd789")
        bind.type(R.id.etCode, sms("13600000006", "bind"))
        bind.click(R.id.btn)
        until { shadowOf(bind).peekNextStartedActivity() != null }
        server.state.login(CONSUMER, "13600000006", "pwd789")
        succeed(bind, "手机号绑定成功")
    }

    @Test
    fun changePhoneInTwoSteps() {
        // Logs in as the consumer who will change phones.
        login(CONSUMER, "13800000003")
        val verify = start(SettingPhoneVerifyActivity::class.java, SettingPhoneVerifyActivity.getBundle("138****0003"))
        verify.click(R.id.tvCode)
        passSlideCaptcha()
        verify.codeSent()
        verify.type(R.id.etCode, sms("13800000003", "oldPhone"))
        verify.click(R.id.btn)
        until { shadowOf(verify).peekNextStartedActivity() != null }
        val change = next(verify, SettingPhoneChangeActivity::class.java)
        change.type(R.id.etPhone, "13500000005")
        change.click(R.id.tvCode)
        passSlideCaptcha()
        change.codeSent()
        // Picks a code that cannot match the one sent to the new phone.
        change.type(R.id.etCode, "000000".takeIf { it != sms("13500000005", "newPhone") } ?: "111111")
        change.click(R.id.btn)
        toast("短信验证码错误")
        change.type(R.id.etCode, sms("13500000005", "newPhone"))
        change.click(R.id.btn)
        until { shadowOf(change).peekNextStartedActivity() != null }
        // The same account, id 13, is now found under the new phone.
        assertEquals("13", Rows.str(row(CONSUMER, "13500000005"), "id"))
        succeed(change, "手机号更换成功")
        assertTrue(verify.isFinishing)
        // The old phone no longer finds any account.
        assertNull(server.state.account(CONSUMER, "13800000003"))
    }
}
