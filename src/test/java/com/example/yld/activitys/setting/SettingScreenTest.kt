/*
 * Robolectric tests that drive the settings screens against the in-process server used by
 * SettingTest. Each test logs in, opens a screen with a bundle from that screen's own getBundle,
 * taps views by id, and then checks both the UI and the server's stored rows and tokens. The
 * avatar test feeds a picker result back through the shadow activity. The update tests download
 * from URLs built with server.abs. Role switching and logout are judged by which tokens the server
 * still knows afterwards. Checks that depend on server answers wait through until, because those
 * answers arrive asynchronously.
 */
package com.example.yld.activitys.setting

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import com.example.yld.R
import com.example.yld.activitys.other.html.OtherHtmlActivity
import com.example.yld.activitys.setting.name.SettingNameActivity
import com.example.yld.activitys.setting.promotions.SettingPromotionsActivity
import com.example.yld.activitys.setting.update.SettingUpdateActivity
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Rows
import java.io.File

class SettingScreenTest : SettingTest() {

    /**
     * Grants the runtime permissions on the Robolectric application, so the screen's permission
     * checks pass without a system dialog.
     */
    private fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /**
     * Opens the settings screen for the consumer with phone 13800000001, with an avatar URL on the
     * server, a nickname, and agreement HTML that a later test expects to be passed on unchanged.
     */
    private fun settings() = start(SettingActivity::class.java,
        SettingActivity.getBundle("13800000001", server.abs("img/user-11.png"), "小明", "<p>用户协议正文</p>"))

    /**
     * The server's stored account row for that consumer; the non-null assertion makes a missing
     * row fail the test at once.
     */
    private fun consumer11() = server.state.account(CONSUMER, "13800000001")!!

    @Test
    fun avatarAndNicknameAreSaved() {
        login(CONSUMER)
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val heads = mutableListOf<String>()
        // Records every URL posted on the HeadUrlChange bus channel, so the upload can be checked
        // to post exactly one.
        LiveEventBus.get<String>("HeadUrlChange").observeForever { heads.add(it) }
        val act = settings()
        assertEquals("头像", act.text(R.id.tvHead))
        act.click(R.id.llHead)
        // Picks the album entry of the avatar dialog; the picker the screen then starts is read
        // back as its next started activity.
        dialogClick("从手机相册选择")
        val pick = shadowOf(act).nextStartedActivity
        // the picked image comes back cropped
        val file = File(act.cacheDir, "head.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // Both path and cutPath point at the 2048-byte file and isCut is set, so whichever of the
        // two the screen reads, the same bytes are uploaded.
        val media = LocalMedia().apply { path = file.path; cutPath = file.path; isCut = true }
        // Delivers the picker result as the answer to the intent the screen started, and this
        // result is what leads to the upload checked below.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        toast("修改成功")
        val img = Rows.str(consumer11(), "img")
        assertTrue(img.startsWith("/files/image/"))
        // The stored file has all 2048 bytes, so the whole image was uploaded; the lookup key
        // drops the /files/ prefix that the row's path carries.
        assertEquals(2048, server.state.file(img.removePrefix("/files/"))!!.size)
        // The bus carries the full URL, fileHost plus the stored path, not the bare path.
        assertEquals(listOf(YLDUtil.fileHost + img), heads)

        act.click(R.id.llName)
        val name = next(act, SettingNameActivity::class.java)
        // Eleven characters are typed, but the field keeps the first ten and the counter reads
        // 10/10, so nicknames are capped at ten characters.
        name.type(R.id.etName, "一二三四五六七八九十壹")
        assertEquals("一二三四五六七八九十", name.text(R.id.etName))
        assertEquals("10/10", name.text(R.id.tvNum))
        name.click(R.id.btn)
        // Waiting for the name screen to finish gives the save time to reach the server before the
        // row is read.
        until { name.isFinishing }
        assertEquals("一二三四五六七八九十", Rows.str(consumer11(), "nickName"))
        // Saving the nickname leaves the avatar path from the first half untouched.
        assertEquals(img, Rows.str(consumer11(), "img"))
        // The settings screen shows the new name without being reopened.
        assertEquals("一二三四五六七八九十", act.text(R.id.tvName))
    }

    @Test
    fun shareAgreementCacheUpdateAndSwitchRole() {
        login(CONSUMER)
        val act = settings()
        // The role row is shown only after the server's answer arrives, hence the wait; for a
        // consumer its label offers switching to the merchant role.
        until { act.findViewById<View>(R.id.llRole).visibility == View.VISIBLE }
        assertEquals("切换成商家", act.text(R.id.tvRole))
        // The update marker is also set asynchronously; tapping the update row then hands the
        // server's apk URL to the update screen in its bundle.
        until { act.findViewById<View>(R.id.vUpdate).visibility == View.VISIBLE }
        act.click(R.id.llUpdate)
        assertEquals(server.abs("apk/yld-1.2.0.apk"),
            next(act, SettingUpdateActivity::class.java).intent.getBundleExtra("bundle")!!.getString("updateUrl"))

        act.click(R.id.llShare)
        dialogClick("复制链接")
        val clip = act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied invite link carries this consumer's code C11A, the same code the server's
        // invite endpoint returns for this phone.
        assertTrue(clip.primaryClip!!.getItemAt(0).text.endsWith("invitecode=C11A"))

        act.click(R.id.llAgree)
        val page = next(act, OtherHtmlActivity::class.java).intent.getBundleExtra("bundle")!!
        assertEquals("<p>用户协议正文</p>", page.getString("html"))

        act.click(R.id.llClear)
        toast("清除成功")
        assertEquals("0MB", act.text(R.id.tvCache))

        // The current token is kept so the test can show later that switching roles ends that
        // session on the server.
        val old = YLDUtil.token
        act.click(R.id.llRole)
        dialogClick("确认")
        until { act.isFinishing }
        // After confirming, the screen closes with userType 1 and a new token for account 101, the
        // same phone's merchant account, while the old token is no longer known.
        assertEquals(1, YLDUtil.userType)
        assertEquals("101", server.state.user(YLDUtil.token)!!.id())
        assertNull(server.state.user(old))
    }

    @Test
    fun merchantSettingsLockProfileAndLogOut() {
        login(MERCHANT, "13900000003")
        // Empty avatar URL and agreement HTML: only the phone and shop name are filled in.
        val act = start(SettingActivity::class.java, SettingActivity.getBundle("13900000003", "", "邻里超市", ""))
        assertEquals("商家Logo", act.text(R.id.tvHead))
        // For merchants the head row is labelled as the logo and both the head and name rows are
        // disabled, so the profile cannot be edited here.
        assertFalse(act.findViewById<View>(R.id.llHead).isEnabled)
        assertFalse(act.findViewById<View>(R.id.llName).isEnabled)
        // no consumer account has this phone, so there is no role to switch to
        until { act.model.anotherRole.value == false }
        assertEquals(View.GONE, act.findViewById<View>(R.id.llRole).visibility)
        val old = YLDUtil.token
        // Logging out sets the local token to an empty string and userType to 0, and the server
        // forgets the old token.
        act.click(R.id.btn)
        dialogClick("确定")
        until { act.isFinishing }
        assertEquals("", YLDUtil.token)
        assertEquals(0, YLDUtil.userType)
        assertNull(server.state.user(old))
    }

    /**
     * Opens the update screen for url with storage permissions granted and taps its button to
     * start the download; callers then wait for the outcome.
     */
    private fun update(url: String): SettingUpdateActivity {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val act = start(SettingUpdateActivity::class.java, SettingUpdateActivity.getBundle(url))
        act.click(R.id.btn)
        return act
    }

    @Test
    fun updateDownloadsWithProgressThenOffersInstall() {
        val act = update(server.abs("apk/yld-1.2.0.apk"))
        // The button text changes only when the download completes, so waiting on it avoids racing
        // the download.
        until { act.text(R.id.btn) == "重新启动" }
        val bar = act.findViewById<ProgressBar>(R.id.pbProgress)
        // The bar's max is 256 × 1024 = 262144 and its progress ends equal to that, so the bar is
        // full when the download finishes.
        assertEquals(256 * 1024, bar.max)
        assertEquals(bar.max, bar.progress)
        assertEquals("新版本下载完成", act.text(R.id.tvHint))
        // A second tap starts an ACTION_VIEW intent with the Android package archive MIME type,
        // whose URI goes through the app's FileProvider authority.
        act.click(R.id.btn)
        val install = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.example.yld.fileprovider", install.data!!.authority)
    }

    @Test
    fun failedDownloadLetsTheUserRetry() {
        // The server has no file at this path, so the download fails; the button stays visible for
        // a retry and the progress area is hidden.
        val act = update(server.abs("apk/missing.apk"))
        toast("下载失败，请重试")
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.btn).visibility)
        assertEquals(View.GONE, act.findViewById<View>(R.id.rlProgress).visibility)
    }

    @Test
    fun promotionsPageShowsTheActivityIntroduction() {
        val act = start(SettingPromotionsActivity::class.java)
        assertEquals("活动介绍", act.text(R.id.tvTitle))
        // The introduction text from the string resource is found somewhere in the window's view
        // tree by withText's depth-first search.
        assertTrue(withText(act.window.decorView, act.getString(R.string.setting_promotions_text)) != null)
    }
}
