/*
 * Tests the message list and the invite centre. Messages are seeded into the server table and read
 * back in pages, and listing them marks them as read. The invite centre is checked end to end: the
 * invite link, the clipboard copy, the QR image the server renders, the poster dialogs, the period
 * picker and the remark edit. The edit result is returned to the list through receiveResult.
 * Dialogs are reached through ShadowDialog, and private listeners that gestures would trigger are
 * called directly.
 */
package com.example.yld.activitys.setting

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.R
import com.example.yld.activitys.setting.msg.SettingMsgActivity
import com.example.yld.activitys.setting.msg.SettingMsgAdapter
import com.example.yld.activitys.setting.share.SettingShareActivity
import com.example.yld.activitys.setting.share.SettingShareAdapter
import com.example.yld.activitys.setting.share.SettingShareDialogAdapter
import com.example.yld.activitys.setting.share.SettingShareRemarkActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.Rows
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId
import javax.imageio.ImageIO

class SettingMsgShareTest : SettingTest() {

    private fun SettingMsgActivity.adapter() = findViewById<RecyclerView>(R.id.rv).adapter as SettingMsgAdapter

    @Test
    fun messagesArePagedTwentyAtATime() {
        login(CONSUMER)
        // 23 messages for owner 11, each on its own day with the day zero-padded, so their order
        // by time is known.
        for (i in 1..23) server.state.add("messages", Rows.obj("role", 0, "ownerId", 11, "title", "消息$i",
            "value", "第$i 条", "read", 0, "created", "2025-07-%02d 10:00:00".format(i)))
        val act = start(SettingMsgActivity::class.java)
        // The first page holds 20 messages, newest first, so message 23 leads.
        until { act.adapter().data.size == 20 }
        assertEquals("消息23", act.adapter().data[0].title)
        assertEquals("2025-07-23 10:00:00", act.adapter().data[0].sendTime)
        // the user pulls up at the end of the list
        val refresh = act.findViewById<SmartRefreshLayout>(R.id.refresh)
        (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
            .get(refresh) as OnLoadMoreListener).onLoadMore(refresh)
        // 23 seeded messages plus two that owner 11 already had give 25 in all, and the system
        // notice is last.
        until { act.adapter().data.size == 25 }
        assertEquals("系统通知", act.adapter().data[24].title)
        // the listed messages count as read
        assertTrue(Rows.filter(server.state.table("messages"), Rows.eq("ownerId", "11")).all { Rows.integer(it, "read") == 1 })
    }

    @Test
    fun noMessagesShowTheEmptyView() {
        login(CONSUMER, "13800000003")
        val act = start(SettingMsgActivity::class.java)
        // The list becomes visible once loading is done, even when it comes back empty.
        until { act.findViewById<View>(R.id.refresh).visibility == View.VISIBLE }
        assertEquals(0, act.adapter().data.size)
        assertTrue(withText(act.adapter().emptyLayout!!, "未收到任何系统消息") != null)
    }

    private fun SettingShareActivity.adapter() = findViewById<RecyclerView>(R.id.rv).adapter as SettingShareAdapter

    /**
     * An invitee is listed by remark when one is set, otherwise by nickname.
     */
    private fun names(act: SettingShareActivity) = act.adapter().data.map { it.remarks.ifEmpty { it.nickNamep } }

    @Test
    fun inviteCentreLinkQrPeriodsAndRemarks() {
        // A fixed clock makes the period filter below pick the same invitees on every run.
        server.state.clock = Clock.fixed(LocalDateTime.of(2025, 7, 1, 12, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
        login(CONSUMER)
        val act = start(SettingShareActivity::class.java)
        until { act.adapter().data.size == 2 && act.text(R.id.tvLink).isNotEmpty() }
        assertEquals(listOf("阿杰", "同事"), names(act))
        assertEquals("13800000003", act.adapter().data[0].userName)

        act.click(R.id.btnCopy)
        val clip = act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is the shown link with &jumpType=5 appended.
        val link = act.text(R.id.tvLink) + "&jumpType=5"
        assertEquals(link, clip.primaryClip!!.getItemAt(0).text)
        // the QR code holds the invite link for the scanner
        val png = OkHttpClient().newCall(Request.Builder().url(server.abs("invite/qr/C11A.png")).build()).execute().body()!!.bytes()
        val img = ImageIO.read(png.inputStream())
        val px = img.getRGB(0, 0, img.width, img.height, null, 0, img.width)
        // The image is decoded with ZXing from its raw RGB pixels.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(img.width, img.height, px)))).text
        // The invite QR uses the type 3 JSON that the scanner routes to a browser.
        assertEquals("""{"QRtype":"3","invitecode":"$link"}""", text)

        // the posters come with the screen's first requests; the dialog shows those in by the tap
        until { act.click(R.id.btnDownload); (ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv).adapter as SettingShareDialogAdapter).data.isNotEmpty() }
        val posters = ShadowDialog.getLatestDialog()
        val rows = posters.findViewById<RecyclerView>(R.id.rv).adapter as SettingShareDialogAdapter
        assertEquals(listOf("邀请海报一", "邀请海报二"), rows.data.map { it.name })
        val tap = rows.getOnItemChildClickListener()!!
        // Tapping the image of the second poster opens a preview dialog on top.
        tap.onItemChildClick(rows, ImageView(act).apply { id = R.id.ivItem }, 1)
        assertTrue(ShadowDialog.getLatestDialog() != posters && ShadowDialog.getLatestDialog().isShowing)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // With storage granted, the save button of the same poster stores it and shows a toast.
        tap.onItemChildClick(rows, View(act).apply { id = R.id.tvBtn }, 1)
        toast("海报已经保存到相册")
        posters.dismiss()

        act.click(R.id.tvSort)
        ShadowDialog.getLatestDialog().window!!.decorView.let { d ->
            (firstOf(d) as NumberPicker).value = 1
            withText(d, "确认")!!.performClick()
        }
        // Under the fixed clock only one invitee falls within the month.
        until { act.adapter().data.size == 1 }
        assertEquals("一月内", act.text(R.id.tvSort))
        assertEquals(listOf("阿杰"), names(act))

        // Only the position is read here, so the list itself is passed as the tapped view.
        act.adapter().getOnItemChildClickListener()!!.onItemChildClick(act.adapter(), act.findViewById(R.id.rv), 0)
        val ask = shadowOf(act).nextStartedActivity
        val remark = open(ask, SettingShareRemarkActivity::class.java)
        remark.type(R.id.etRemark, "老同学")
        remark.click(R.id.btn)
        toast("备注修改成功")
        assertEquals("老同学", Rows.str(server.state.account(CONSUMER, "13800000003")!!, "remark"))
        // Feeds the remark screen's result back to the list, which then shows the new remark.
        shadowOf(act).receiveResult(ask, Activity.RESULT_OK, shadowOf(remark).resultIntent)
        assertEquals(listOf("老同学"), names(act))
    }

    /**
     * Depth-first search that returns the first NumberPicker, or null when the tree holds none.
     */
    private fun firstOf(v: View): View? = if (v is NumberPicker) v
    else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstOf(g.getChildAt(it)) } }
}
