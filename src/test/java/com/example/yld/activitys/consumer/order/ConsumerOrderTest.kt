/*
 * Exercises the consumer order screens against the stub server: the online and offline order tabs
 * with their filters and paging, both detail screens, and the view model's claim and cancel
 * refusals. The tab helper launches the order activity on one tab and waits until that tab's
 * fragment shows its refresh layout. The after helper runs an action, then waits until the
 * fragment's view model publishes a new order list object before reading the rows. Seeding helpers
 * add rows to the server's partnerOrders and groundOrders tables. Each test logs in first, because
 * the server answers per consumer.
 */
package com.example.yld.activitys.consumer.order

import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.latestDialog
import com.example.yld.activitys.consumer.order.offline.ConsumerOrderOfflineActivity
import com.example.yld.activitys.consumer.order.online.ConsumerOrderOnlineActivity
import com.example.yld.pick
import com.example.yld.rows
import com.example.yld.texts
import com.google.gson.JsonArray
import com.quasatix.common.bases.BaseFragemnt
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ConsumerOrderTest : AppTest() {

    /**
     * Formats ground order creation times in the layout the server tables use, for example
     * 2025-06-11 13:00:00.
     */
    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    private fun tab(offline: Boolean): Pair<ConsumerOrderActivity, Fragment> {
        val intent = Intent().putExtra("bundle", ConsumerOrderActivity.getBundle(offline))
        val activity = Robolectric.buildActivity(ConsumerOrderActivity::class.java, intent).setup().get()
        var f: Fragment? = null
        waitUntil {
            // The online tab's fragment carries tag f0 and the offline tab's carries f1.
            f = activity.supportFragmentManager.findFragmentByTag(if (offline) "f1" else "f0")
            f?.view?.findViewById<View>(R.id.refresh)?.visibility == View.VISIBLE
        }
        return activity to f!!
    }

    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.rv)

    /** Shows what the list holds once the request sent by action has been answered. */
    private fun Fragment.after(action: () -> Unit): List<List<String>> {
        // The cast assumes a BaseFragemnt whose model is a ConsumerOrderViewModel; a fragment of
        // any other kind throws here.
        val model = (this as BaseFragemnt<*, *>).model as ConsumerOrderViewModel
        // Online and offline fragments publish into different LiveData fields of the same model.
        val answer = if (this is ConsumerOrderOnlineFragment) model.onlineOrder else model.offlineOrder
        val before = answer.value
        action()
        // The wait compares by identity, so a new answer with the same content still ends it,
        // while an action that posts nothing leaves the wait unfinished.
        waitUntil { answer.value !== before }
        return list().rows().map { it.texts() }
    }

    /**
     * The dialog's month is zero-based, so m - 1 turns a calendar month such as 1 (January) into
     * 0.
     */
    private fun pickDate(view: View, y: Int, m: Int, d: Int) {
        view.performClick()
        (latestDialog() as DatePickerDialog).apply { updateDate(y, m - 1, d) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Starts a load-more on the fragment's refresh layout, then idles the main looper for two
     * seconds so the work it posts can run.
     */
    private fun loadMore(f: Fragment) {
        f.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).autoLoadMore()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun onlineOrdersFilterPageClaimCopyAndOpenTheirDetail() {
        login(CONSUMER)
        // Adds twenty orders for consumer 11, created from 2025-07-01 to 2025-07-20, so that a
        // date range starting 2025-01-01 overflows the first page.
        for (i in 1..20) server.state.add("partnerOrders", JsonObject().apply {
            addProperty("orderNumber", "TB202507%02d".format(i)); addProperty("parentOrderId", "TBP202507%02d".format(i))
            addProperty("orderType", 2); addProperty("consumerId", 11); addProperty("goodsId", "532"); addProperty("name", "收纳箱三件")
            addProperty("img", ""); addProperty("money", "45.00"); addProperty("points", "5"); addProperty("state", 2)
            addProperty("rewardTime", ""); addProperty("created", "2025-07-%02d 10:00:00".format(i))
        })
        val (activity, f) = tab(false)
        assertTrue(f.list().rows().single().texts().contains("暂无订单")) // the last two weeks hold none
        val root = f.requireView()

        // Moving the start date to 2025-01-01 widens the range; the first page then holds 20 rows,
        // led by a PDD order rather than a seeded one.
        var rows = f.after { pickDate(root.findViewById(R.id.tvStart), 2025, 1, 1) }
        assertEquals(20, rows.size)
        assertTrue(rows[0].containsAll(listOf("PDD20250802001", "每日坚果", "等待订单", "拼多多订单")))
        loadMore(f)
        // The second page adds two rows, so 20 + 2 = 22 in total.
        waitUntil { f.list().adapter!!.itemCount == 22 }
        rows = f.list().rows().map { it.texts() }
        assertTrue(rows[21].containsAll(listOf("TB20250601001", "四件套纯棉", "口红礼盒", "淘宝订单"))) // merged group

        // Each filter is picked by index from a dialog, and it is reset to index 0 before the next
        // filter is tried, so the filters don't combine.
        rows = f.after { root.findViewById<View>(R.id.tvStatus).performClick(); pick(1) } // 已奖励
        assertEquals(listOf("TB20250601001"), rows.map { it[0] })
        f.after { root.findViewById<View>(R.id.tvStatus).performClick(); pick(0) }
        rows = f.after { root.findViewById<View>(R.id.tvType).performClick(); pick(2) } // 拼多多
        assertEquals(listOf("PDD20250802001"), rows.map { it[0] })
        f.after { root.findViewById<View>(R.id.tvType).performClick(); pick(0) }
        // The search is triggered through the editor's search action after the text is set.
        rows = f.after {
            root.findViewById<EditText>(R.id.etSearch).apply { setText("TB20250601002") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        assertTrue(rows.single().containsAll(listOf("TB20250601002", "口红礼盒", "待奖励")))
        val row = f.list().rows().single()
        // A long press on the order number puts it on the system clipboard, which is read back
        // through the application context.
        row.findViewById<View>(R.id.tvOrder).performLongClick()
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("TB20250601002", clip.getItemAt(0).text)
        row.findViewById<View>(R.id.btn).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ConsumerOrderOnlineActivity::class.java.name, next.component!!.className)
        // The row opens the detail unmerged, and it passes its parent order number TBP20250601,
        // not its own number.
        assertEquals(listOf(false, "TBP20250601"), next.getBundleExtra("bundle")!!.let { listOf(it.getBoolean("isMerge"), it.getString("orderNo")) })

        // The search box is cleared without firing a search; the claim button reads its order
        // number from etOrder.
        root.findViewById<EditText>(R.id.etSearch).setText("")
        root.findViewById<EditText>(R.id.etOrder).setText("PDD20250903001")
        rows = f.after { root.findViewById<View>(R.id.btn).performClick() }
        assertEquals("追单成功", ShadowToast.getTextOfLatestToast())
        assertTrue(rows[0].containsAll(listOf("PDD20250903001", "蓝牙耳机")))
        // Once claimed, the order belongs to consumer 11 on the server side.
        assertEquals("11", server.state.table("partnerOrders").first { it["orderNumber"].asString == "PDD20250903001" }["consumerId"].asString)
    }

    @Test
    fun onlineDetailShowsASingleOrderOrEveryPartOfAMergedOne() {
        login(CONSUMER)
        // Opens the online detail screen for a merged or single order number and waits until the
        // order number text is filled in.
        fun open(merge: Boolean, no: String): View {
            val intent = Intent().putExtra("bundle", ConsumerOrderOnlineActivity.getBundle(merge, no))
            val a = Robolectric.buildActivity(ConsumerOrderOnlineActivity::class.java, intent).setup().get()
            val root = a.findViewById<View>(R.id.tvOrder).rootView
            waitUntil { root.findViewById<View>(R.id.tvOrder).texts().single().isNotEmpty() }
            return root
        }
        val merged = open(true, "TBP20250601")
        // The merged header shows 428.00, while one part alone is 199.00, so the header carries
        // the group's amount, not a single part's.
        assertEquals("428.00", merged.findViewById<View>(R.id.tvMoney).texts().single())
        val parts = merged.findViewById<RecyclerView>(R.id.rv).rows().map { it.texts() }
        assertTrue(parts[0].containsAll(listOf("四件套纯棉", "199.00", "已奖励")) && parts[1].containsAll(listOf("口红礼盒", "待奖励")))
        assertEquals(View.GONE, merged.findViewById<View>(R.id.group).visibility)

        val single = open(false, "PDDP20250802")
        assertEquals(listOf("PDD20250802001", "每日坚果", "拼多多订单", "等待订单"),
            listOf(R.id.tvOrder, R.id.tvName, R.id.tvType, R.id.tvStatus).map { single.findViewById<View>(it).texts().single() })
        // isShown is false when the view or any ancestor is not visible, so a single order shows
        // no parts list.
        assertFalse(single.findViewById<View>(R.id.rv).isShown)
    }

    /**
     * Adds a ground order for consumer 11 with one 58.00 dish worth 580 points; state and creation
     * time vary per call. The added row is returned, so a caller can change it afterwards, as the
     * refusal test does with consumerId.
     */
    private fun groundOrder(no: String, merchant: Int, state: Int, created: LocalDateTime) = server.state.add("groundOrders", JsonObject().apply {
        addProperty("orderNumber", no); addProperty("consumerId", 11); addProperty("merchantId", merchant); addProperty("table", "B1")
        add("goods", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("goodsId", "302"); addProperty("name", "小炒黄牛肉"); addProperty("price", "58.00"); addProperty("number", 1)
                addProperty("photo", ""); addProperty("remarks", ""); addProperty("fanbi", "10"); addProperty("points", "580")
            })
        })
        addProperty("money", "58.00"); addProperty("points", "580"); addProperty("state", state); addProperty("finished", "")
        addProperty("created", created.format(time))
    })

    @Test
    fun offlineOrdersFilterPageAndOpenTheirDetail() {
        login(CONSUMER)
        // Adds 21 orders at merchant 101, one minute apart counting back from now, with state
        // alternating 1 and 0 by i % 2; GDNOW01 is the newest.
        for (i in 1..21) groundOrder("GDNOW%02d".format(i), 101, i % 2, LocalDateTime.now().minusMinutes(i.toLong()))
        groundOrder("GDHOTPOT", 102, 4, LocalDateTime.now().minusDays(1))
        val (activity, f) = tab(true)
        // The first page stops at 20, and row 0 is GDNOW01, the most recent order, so the list
        // runs newest first.
        assertEquals(20, f.list().adapter!!.itemCount)
        assertTrue(f.list().rows()[0].texts().containsAll(listOf("GDNOW01", "湘味小馆", "58.00", "580", "待奖励")))
        loadMore(f)
        // The total is 22 = 21 seeded + GDHOTPOT, so the older GD20250611001 stays out of the
        // default range until the start date is moved back.
        waitUntil { f.list().adapter!!.itemCount == 22 }

        val root = f.requireView()
        // Status index 5 keeps only GDHOTPOT, the day-old order with state 4 at merchant 102.
        var rows = f.after { root.findViewById<View>(R.id.tvStatus).performClick(); pick(5) } // 未查看
        assertEquals(listOf("GDHOTPOT"), rows.map { it[0] })
        f.after { root.findViewById<View>(R.id.tvStatus).performClick(); pick(0) }
        // The search also matches the merchant name: 一品 finds GDHOTPOT through 一品火锅.
        rows = f.after { root.findViewById<EditText>(R.id.etSearch).apply { setText("一品") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertTrue(rows.single().containsAll(listOf("GDHOTPOT", "一品火锅", "未查看")))
        rows = f.after { pickDate(root.findViewById(R.id.tvStart), 2020, 1, 1); root.findViewById<EditText>(R.id.etSearch).setText("") }
        // The start moved back to 2020-01-01 brings older orders into range; ending at 2025-06-30
        // then leaves only GD20250611001.
        rows = f.after { pickDate(root.findViewById(R.id.tvEnd), 2025, 6, 30) }
        assertEquals(listOf("GD20250611001"), rows.map { it[0] })

        f.list().rows().single().findViewById<View>(R.id.btn).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ConsumerOrderOfflineActivity::class.java.name, next.component!!.className)
        assertEquals("GD20250611001", next.getBundleExtra("bundle")!!.getString("orderNo"))
    }

    private fun detail(no: String): ConsumerOrderOfflineActivity {
        val intent = Intent().putExtra("bundle", ConsumerOrderOfflineActivity.getBundle(no))
        val a = Robolectric.buildActivity(ConsumerOrderOfflineActivity::class.java, intent).setup().get()
        // The detail screen counts as loaded once its order number text equals the requested one.
        waitUntil { a.bd.tvOrder.text == no }
        return a
    }

    @Test
    fun offlineDetailShowsTheTimelineAndAnOrderLeftUnconfirmedForADayCanBeCancelled() {
        login(CONSUMER)
        val done = detail("GD20250611001").bd
        assertEquals("已完成", done.tvStatus.text)
        val steps = done.rvStatus.rows().map { it.texts() }
        assertEquals(listOf("提交订单", "付款成功", "商家确认", "交易完成", "获得积分"), steps.map { it[0] })
        // The first step's time is shown with slashes and the last step's with dashes, so the two
        // steps are formatted differently.
        assertEquals(listOf("2025/06/11 12:10:00", "2025-06-11 13:00:00"), listOf(steps[0][1], steps[4][1]))
        assertTrue(done.rvGoods.rows()[0].texts().containsAll(listOf("剁椒鱼头", "备注：微辣", "¥68.00")))
        // The totals cover all goods, 3 pieces and ¥84.00, while the first line alone is ¥68.00.
        assertEquals(listOf("3件", "¥84.00"), listOf(done.tvNum.text, done.tvPrice.text))

        // State 4 placed 2 hours ago reads as awaiting merchant confirmation, and the cancel
        // button stays disabled.
        groundOrder("GDFRESH", 101, 4, LocalDateTime.now().minusHours(2))
        val fresh = detail("GDFRESH").bd
        assertEquals("等待商家确认", fresh.tvStatus.text)
        assertFalse(fresh.btn.isEnabled)

        // The same state left unconfirmed for 25 hours enables cancel; clicking it sets the server
        // state to 3 and hides the button.
        groundOrder("GDOLD", 101, 4, LocalDateTime.now().minusHours(25))
        val old = detail("GDOLD").bd
        old.btn.apply { assertTrue(isEnabled) }.performClick()
        waitUntil { old.tvStatus.text == "订单取消" }
        assertEquals(View.GONE, old.btn.visibility)
        assertEquals(3, server.state.table("groundOrders").first { it["orderNumber"].asString == "GDOLD" }["state"].asInt)
    }

    @Test
    fun claimsOfUnknownOrTakenOrdersAndEarlyCancelsAreRefused() {
        login(CONSUMER, "13800000002")
        // GDFRESH is given to consumer 12, the consumer logged in here, so its cancel is refused
        // on age alone: 23 hours is under the 24-hour limit.
        groundOrder("GDFRESH", 101, 4, LocalDateTime.now().minusHours(23)).addProperty("consumerId", 12)
        // Only the activity's model is used; each call is made on it directly and answered by a
        // toast.
        val model = Robolectric.buildActivity(ConsumerOrderOfflineActivity::class.java).setup().get().model
        // Each refusal toast must appear before the next call is made, so the calls run strictly
        // in order.
        for ((call, refusal) in listOf<Pair<() -> Unit, String>>(
            { model.getAddOrder("TB0000") } to "未查询到该订单，请确认订单号或稍后再试",
            { model.getAddOrder("TB20250601001") } to "该订单已被其他用户追单",
            { model.getCancelOffline("GDFRESH") } to "下单24小时后商家仍未确认才可取消",
            { model.getCancelOffline("GD20250611001") } to "订单不存在")) {
            call()
            waitUntil { ShadowToast.getTextOfLatestToast() == refusal }
        }
        // GDFRESH, the last ground order added, keeps state 4 after the refused cancel.
        assertEquals(4, server.state.table("groundOrders").last()["state"].asInt)
    }
}
