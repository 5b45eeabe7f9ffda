/*
 * Checks the merchant's handling of an in-store order as MERCHANT. Before each test, @Before
 * appends one order with state 4 to groundOrders. The detail helper opens the order list, checks
 * the totals and the seeded row, and opens that order's detail screen. One test confirms the order
 * and then awards its points; the other cancels it. Each test checks the screen status, the toast
 * and the rows the server holds afterwards.
 */
package com.example.yld.activitys.merchant.ops

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.activitys.merchant.order.MerchantOrderActivity
import com.example.yld.activitys.merchant.order.MerchantOrderDetailActivity
import com.example.yld.rows
import com.example.yld.texts
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class MerchantOrderTest : AppTest() {

    /** Today's new order of 小红 (consumer 12) at 湘味小馆, table A3: one 剁椒鱼头, 680 points. */
    @Before
    fun order() {
        login(MERCHANT)
        // This row's points of 680 equal 68.00 times its fanbi of 10, and the detail screen must
        // show exactly these values.
        server.state.add("groundOrders", JsonParser.parseString("""{"orderNumber":"GD-T1","consumerId":12,"merchantId":101,"table":"A3",
            "goods":[{"goodsId":"301","name":"剁椒鱼头","price":"68.00","number":1,"photo":"img/p301.png","remarks":"微辣","fanbi":"10","points":"680"}],
            "money":"68.00","points":"680","state":4,"finished":""}""").asJsonObject)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Confirms the order list before opening the detail screen, and builds the detail from the
     * intent that the row button started.
     */
    private fun detail(): MerchantOrderDetailActivity {
        val list = Robolectric.buildActivity(MerchantOrderActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.count() == 1 && list.text(R.id.tvWait).isNotEmpty() }
        // The seeded order supplies 680 of the 1380 shown as waiting.
        assertEquals(listOf("8000", "1380"), listOf(list.text(R.id.tvLast), list.text(R.id.tvWait)))
        assertTrue(rv.rows()[0].texts().containsAll(listOf("GD-T1", "13800000002", "68.00", "680", "待确认")))
        rv.rows()[0].findViewById<View>(R.id.btn).performClick()
        val activity = Robolectric.buildActivity(MerchantOrderDetailActivity::class.java, list.next()).setup().get()
        waitUntil { activity.text(R.id.tvStatus) == "待确认" }
        return activity
    }

    @Test
    fun listWithItsPointsThenConfirmAndAwardThePointsToTheConsumer() {
        val activity = detail()
        assertEquals(listOf("A3", "1", "680", "68.00"), listOf(R.id.tvTable, R.id.tvNum, R.id.tvIntegral, R.id.tvMoney).map { activity.text(it) })
        activity.findViewById<View>(R.id.btnSure).performClick()
        // After confirming, the sure button is hidden and the cancel button is relabelled, so one
        // button serves both cancelling and awarding.
        waitUntil { activity.text(R.id.tvStatus) == "等待确认" }
        assertEquals("订单已确认", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnSure).visibility)
        activity.findViewById<TextView>(R.id.btnCancel).apply { assertEquals("确认奖励积分", text.toString()) }.performClick()
        // The award dialog shows the consumer's phone number, which is the same number shown in
        // the list row.
        assertEquals("13800000002", dialogView().findViewById<TextView>(R.id.tvUserId).text.toString())
        dialogView().findViewById<View>(R.id.tvSure).performClick()
        waitUntil { activity.text(R.id.tvStatus) == "已奖励" }
        assertEquals("积分奖励成功", ShadowToast.getTextOfLatestToast())
        val consumer = server.state.table("consumers").first { it["id"].asInt == 12 }
        // Both the consumer's current and total points reach 980, which means 680 was added to
        // 300.
        assertEquals(listOf("980", "980"), listOf(consumer["integral"].asString, consumer["integralTotal"].asString))
        val record = server.state.table("pointRecords").last()
        assertEquals(listOf("12", "GD-T1", "680", "湘味小馆"), listOf("consumerId", "orderNumber", "number", "from").map { record[it].asString })
        // The merchant surplus falls by the same 680: 8000 − 680 = 7320.
        assertEquals("7320", server.state.table("merchants")[0]["surplus"].asString)
    }

    @Test
    fun cancelAnOpenOrderEndsIt() {
        val activity = detail()
        activity.findViewById<TextView>(R.id.btnCancel).apply { assertEquals("取消订单", text.toString()) }.performClick()
        waitUntil { activity.text(R.id.tvStatus) == "已取消" }
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnCancel).visibility)
        // Cancelling moves the seeded row's state from 4 to 3 and hides the cancel button.
        assertEquals(3, server.state.table("groundOrders").last()["state"].asInt)
    }
}
