/*
 * Covers the consumer appeal screen: the listed appeals and their status filter, a new appeal
 * submitted through the dialog, reading one appeal's text, and the view model's refusals. A local
 * after helper runs an action and waits until the activity model's appealOrders becomes a new
 * object before reading the rows. The second test calls the model's getAppealOrder directly as
 * another consumer. It checks that an order appealed by someone else, or already pending, is
 * refused.
 */
package com.example.yld.activitys.consumer.order.appeal

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.latestDialog
import com.example.yld.pick
import com.example.yld.rows
import com.example.yld.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class ConsumerOrderAppealTest : AppTest() {

    @Test
    fun appealsAreListedFilteredSubmittedAndReadInFull() {
        login(CONSUMER)
        val activity = Robolectric.buildActivity(ConsumerOrderAppealActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        // Runs the action, then returns the rows once appealOrders holds a different object than
        // before; a reply with the same object leaves the wait unfinished.
        fun after(action: () -> Unit): List<List<String>> {
            val before = activity.model.appealOrders.value
            action()
            waitUntil { activity.model.appealOrders.value !== before }
            return list.rows().map { it.texts() }
        }
        // The first load must have produced a value before the filter's identity comparison means
        // anything.
        waitUntil { activity.model.appealOrders.value != null }
        assertTrue(list.rows().single().texts().containsAll(listOf("PDD20250802001", "待处理", "拼多多订单", "无", "已收货但未到账")))
        // Status index 2 matches no appeal, so the list shows only its empty-state row.
        assertTrue(after { activity.bd.tvStatus.performClick(); pick(2) }.single().contains("暂无申诉订单")) // 已驳回
        after { activity.bd.tvStatus.performClick(); pick(0) }

        activity.bd.btn.performClick()
        val dialog = latestDialog().window!!.decorView
        dialog.findViewById<EditText>(R.id.etOrder).setText("TB20250601002")
        dialog.findViewById<EditText>(R.id.etDesc).setText("确认收货一周了，积分还没有到账")
        // The counter shows the description's length out of 500; the 15 characters entered give
        // 15/500.
        assertEquals("15/500", dialog.findViewById<View>(R.id.tvDesc).texts().single())
        dialog.findViewById<View>(R.id.btnSure).performClick()
        // Submitting without a platform type is refused by a toast, and the same dialog's views
        // are used afterwards.
        assertEquals("请选择平台类型", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.tvType).performClick()
        // The type picker is a dialog of its own; the wait ends once the latest dialog shows 确认.
        waitUntil { latestDialog().window!!.decorView.texts().contains("确认") }
        pick(0) // 淘宝
        assertEquals("淘宝", dialog.findViewById<View>(R.id.tvType).texts().single())
        val rows = after { dialog.findViewById<View>(R.id.btnSure).performClick() }
        assertEquals("申诉已提交，请耐心等待处理", ShadowToast.getTextOfLatestToast())
        assertTrue(rows[0].containsAll(listOf("TB20250601002", "待处理", "淘宝订单")))
        // The server marks the appealed order with state -2.
        assertEquals(-2, server.state.table("partnerOrders").first { it["orderNumber"].asString == "TB20250601002" }["state"].asInt)

        list.rows()[0].findViewById<View>(R.id.tvContent).performClick()
        assertTrue(latestDialog().window!!.decorView.texts().containsAll(listOf("申诉说明", "确认收货一周了，积分还没有到账")))
    }

    @Test
    fun anOrderCanHaveOnePendingAppealAndOnlyItsOwnerAppealsIt() {
        login(CONSUMER, "13800000002")
        val model = Robolectric.buildActivity(ConsumerOrderAppealActivity::class.java).setup().get().model
        model.getAppealOrder("PDD20250802001", "3", "")
        // PDD20250802001 belongs to another consumer, so this consumer's appeal is refused.
        waitUntil { ShadowToast.getTextOfLatestToast() == "该订单不属于您，不能申诉" }
        model.getAppealOrder("MALL20250910001", "4", "")
        // The first appeal of MALL20250910001 goes through and publishes a value; a second one
        // with a different description is refused as already pending.
        waitUntil { model.appealOrder.value != null }
        model.getAppealOrder("MALL20250910001", "4", "again")
        waitUntil { ShadowToast.getTextOfLatestToast() == "该订单已在申诉中" }
        // The refused calls add no rows, and the table is expected to hold 2.
        assertEquals(2, server.state.table("appeals").size)
    }
}
