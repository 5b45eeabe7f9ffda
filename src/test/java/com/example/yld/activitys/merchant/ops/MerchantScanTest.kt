/*
 * Drives the merchant's give-points screen through the full flow against the stub server. Before
 * each test a merchant is logged in and the screen is opened, and setup waits until the reward
 * field and the points preview show server-backed values. The helpers type into fields, press the
 * send button and confirm the dialog that follows. Results are then checked in the server's
 * consumer, point-record and merchant tables, and on the integral overview screen that the flow
 * opens next.
 */
package com.example.yld.activitys.merchant.ops

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.activitys.merchant.integral.MerchantIntegralActivity
import com.example.yld.activitys.merchant.scan.MerchantScanActivity
import com.quasatix.common.views.flycotab.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class MerchantScanTest : AppTest() {

    /**
     * Rebuilt for each test by open, so activity state never carries over between tests.
     */
    private lateinit var scan: ActivityController<MerchantScanActivity>

    /** The screen with the merchant's reward % filled in and the points per yuan loaded. */
    @Before
    fun open() {
        login(MERCHANT)
        scan = Robolectric.buildActivity(MerchantScanActivity::class.java).setup()
        // The reward field is filled by a server reply that arrives after setup returns.
        waitUntil { text(R.id.etReward) == "10" }
        // The amount is set again on every poll so the preview recomputes once the loaded data is
        // in; with reward 10, an amount of 1 must preview 10.
        waitUntil { set(R.id.etMoney, "1"); text(R.id.tvIntegral) == "10" }
    }

    private fun text(id: Int) = scan.get().findViewById<TextView>(id).text.toString()

    private fun set(id: Int, text: String) = scan.get().findViewById<EditText>(id).setText(text)

    /**
     * With a null card the card field keeps what is already there, such as a number delivered by a
     * scan. The button opens a confirmation dialog, and nothing is sent until its tvSure is
     * pressed.
     */
    private fun send(card: String?, money: String) {
        card?.let { set(R.id.etCard, it) }
        set(R.id.etMoney, money)
        scan.get().findViewById<View>(R.id.btn).performClick()
        dialogView().findViewById<View>(R.id.tvSure).performClick()
    }

    /**
     * Throws if no consumer row has that id.
     */
    private fun consumer(id: Int) = server.state.table("consumers").first { it["id"].asInt == id }["integral"].asInt

    @Test
    fun givePointsByScannedIdAndByPhoneThenSeeThemGoOut() {
        // Delivers the card number the way a scan result arrives, so the card field is filled
        // without typing.
        scan.newIntent(Intent().putExtra("bundle", MerchantScanActivity.getBundle("YLD0000013"))) // as the scan screen hands it back
        assertEquals("YLD0000013", text(R.id.etCard))
        send(null, "1")
        // The screen only moves on after the server accepts the transfer, so the started activity
        // shows the request is done.
        waitUntil { scan.get().next() != null }
        assertEquals(10, consumer(13))
        send("13800000002", "50")
        var next: Intent? = null
        waitUntil { scan.get().next()?.also { next = it } != null }
        // Consumer 12 starts with 300 points, and 50 at reward 10 adds 500, giving 800.
        assertEquals(800, consumer(12))
        assertEquals(listOf("12", "500", "扫码奖励", "湘味小馆"), listOf("consumerId", "number", "name", "from").map { server.state.table("pointRecords").last()[it].asString })
        val overview = Robolectric.buildActivity(MerchantIntegralActivity::class.java, next).setup().get()
        // Merchant surplus starts at 8000; giving 10 and then 500 leaves 7490. The out total of
        // 2510 includes earlier grants.
        waitUntil { overview.findViewById<TextView>(R.id.tvOut).text.toString() == "2510" }
        assertEquals("7490", overview.findViewById<TextView>(R.id.tvLast).text.toString())
        assertEquals(1, overview.findViewById<CommonTabLayout>(R.id.tab).currentTab)
    }

    @Test
    fun aLoneDecimalPointOrAClampedRewardKeepsThePreviewRight() {
        set(R.id.etMoney, ".")
        set(R.id.etReward, "5")
        // A lone "." gives no number, so the preview stays empty instead of failing.
        assertEquals("", text(R.id.tvIntegral))
        set(R.id.etMoney, "2")
        set(R.id.etReward, "70")
        // A reward above 60 is clamped to 60, so an amount of 2 previews 120.
        assertEquals(listOf("60", "120"), listOf(text(R.id.etReward), text(R.id.tvIntegral)))
    }

    @Test
    fun unknownConsumerOrTooFewPointsLeftIsRefused() {
        send("13900009999", "10")
        waitUntil { ShadowToast.getTextOfLatestToast() == "该消费者不存在" }
        // 1000 at reward 10 needs 10000 points, but only 8000 remain, so the request is refused.
        send("13800000002", "1000")
        waitUntil { ShadowToast.getTextOfLatestToast() == "剩余积分不足，请先充值" }
        assertNull(scan.get().next())
        assertEquals(300, consumer(12))
        assertEquals(8000, server.state.table("merchants")[0]["surplus"].asInt)
    }
}
