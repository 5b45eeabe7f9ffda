/*
 * Checks the consumer points screens against the stub server: the balance page with its exchange
 * button, and the earned and exchange record lists. The balance test exchanges the whole balance
 * once, then expects a refusal toast on a second try, and finally follows the spent-points entry
 * to the record screen. The records helper launches the record activity with the bundle from that
 * activity's own getBundle. It waits for the refresh layout to show before returning the list. The
 * paging test seeds 22 earned records so that a second page is needed.
 */
package com.example.yld.activitys.consumer.integral

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.latestDialog
import com.example.yld.rows
import com.example.yld.texts
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class ConsumerIntegralTest : AppTest() {

    /**
     * Reads the one text a view shows; single() throws if texts() yields anything other than
     * exactly one string.
     */
    private fun text(v: View, id: Int) = v.findViewById<View>(id).texts().single()

    @Test
    fun balanceBannerAndExchangeThenTheRefusalOnceNothingIsLeft() {
        login(CONSUMER)
        val activity = Robolectric.buildActivity(ConsumerIntegralActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitUntil { text(root, R.id.tvIntegral) == "1200" }
        // Earned 2000 minus spent 800 gives the 1200 balance checked above.
        assertEquals(listOf("2000", "800"), listOf(text(root, R.id.tvIntegralIn), text(root, R.id.tvIntegralOut)))
        waitUntil { activity.findViewById<Banner<*, *>>(R.id.banner).adapter?.realCount == 1 }

        root.findViewById<View>(R.id.btn).performClick()
        // The exchange moves the full balance: the balance drops to 0, and spent grows from 800 to
        // 2000, that is 800 + 1200.
        waitUntil { text(root, R.id.tvIntegral) == "0" }
        assertEquals("2000", text(root, R.id.tvIntegralOut))
        assertTrue(latestDialog().window!!.decorView.texts().containsAll(listOf("积分兑换申请成功", "请耐心等待处理")))
        val exchange = server.state.table("exchanges").last()
        // The newest exchange row records the 1200 points in its pending state.
        assertEquals(listOf("1200", "处理中"), listOf(exchange["number"].asString, exchange["state"].asString))

        root.findViewById<View>(R.id.btn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "暂无可兑换的积分" }
        // The refusal must not write an exchange, so the table is expected to hold 2 rows after
        // both clicks.
        assertEquals(2, server.state.table("exchanges").size)

        root.findViewById<View>(R.id.llOut).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ConsumerIntegralRecordActivity::class.java.name, next.component!!.className)
        // getBoolean defaults to true here, so a missing flag fails the check; the spent entry
        // must put isIn=false explicitly.
        assertEquals(false, next.getBundleExtra("bundle")!!.getBoolean("isIn", true))
    }

    /**
     * Launches the record list for earned (true) or exchanged (false) points and returns its list
     * together with its refresh layout.
     */
    private fun records(isIn: Boolean): Pair<RecyclerView, SmartRefreshLayout> {
        val intent = Intent().putExtra("bundle", ConsumerIntegralRecordActivity.getBundle(isIn))
        val activity = Robolectric.buildActivity(ConsumerIntegralRecordActivity::class.java, intent).setup().get()
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refresh)
        waitUntil { refresh.visibility == View.VISIBLE }
        return activity.findViewById<RecyclerView>(R.id.rv) to refresh
    }

    @Test
    fun earnedRecordsComeInPagesOfTwenty() {
        login(CONSUMER)
        // Adds 22 records of 5 points each for consumer 11, with order numbers GD20240 to GD202421
        // and times from 10:00:00 to 10:21:00.
        repeat(22) {
            server.state.add("pointRecords", JsonObject().apply {
                addProperty("consumerId", 11); addProperty("orderNumber", "GD2024$it"); addProperty("name", "到店消费")
                addProperty("from", "湘味小馆"); addProperty("platform", "实体店"); addProperty("number", "5")
                addProperty("time", "2024-01-01 10:%02d:00".format(it))
            })
        }
        val (rv, refresh) = records(true)
        // The first page stops at 20 rows even though more exist.
        assertEquals(20, rv.adapter!!.itemCount)
        // Row 0 is not one of the seeded records: an entry worth 10 points with an empty order
        // number comes first.
        assertTrue(rv.rows()[0].texts().containsAll(listOf("订单号：", "消费板块：签到", "商家名称：平台", "获取方式：平台", "+10")))
        refresh.autoLoadMore()
        // Idles the main looper for two seconds so that work posted by the load-more call runs
        // before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { rv.adapter!!.itemCount == 25 }
        // The second page brings the total to 25, and the last row, index 24, is GD20240. That
        // record has the earliest seeded time (10:00), so the list runs newest first.
        assertTrue(rv.rows()[24].texts().containsAll(listOf("订单号：GD20240", "+5")))
    }

    @Test
    fun exchangeRecordsShowStateAndNumber() {
        login(CONSUMER)
        val (rv, _) = records(false)
        assertTrue(rv.rows().single().texts().containsAll(listOf("已完成", "2025-04-01 10:00:00", "800")))
        // Logging in with another phone number and relaunching shows a consumer with no exchange
        // records, so the list holds only its empty-state row.
        login(CONSUMER, "13800000003")
        val (empty, _) = records(false)
        assertTrue(empty.rows().single().texts().contains("暂无兑换记录"))
    }
}
