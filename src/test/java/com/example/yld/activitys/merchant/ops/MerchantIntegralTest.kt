/*
 * Exercises the merchant points screen as MERCHANT. It first reads the three totals, then the
 * incoming and outgoing tab fragments. On the outgoing tab it applies a minimum-points filter, a
 * phone filter and a start date, each followed by a wait on the row count. The test then opens the
 * recharge screen from the title button, submits a recharge, and checks both the web intent it
 * starts and the rows left in server.state. Fragment lookups go through tag-based helpers that
 * wait until the fragment has a view, because later steps read that fragment's views directly.
 */
package com.example.yld.activitys.merchant.ops

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.activitys.merchant.integral.MerchantIntegralActivity
import com.example.yld.activitys.merchant.integral.MerchantIntegralGetActivity
import com.example.yld.activitys.other.web.OtherWebActivity
import com.example.yld.find
import com.example.yld.pick
import com.example.yld.rows
import com.example.yld.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MerchantIntegralTest : AppTest() {

    private fun MerchantIntegralActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Waits until the fragment tagged "f" plus the index exists and has a view. Without this wait,
     * findFragmentByTag could return null, or return a fragment whose requireView throws.
     */
    private fun MerchantIntegralActivity.list(index: Int): Fragment {
        waitUntil { supportFragmentManager.findFragmentByTag("f$index")?.view != null }
        return supportFragmentManager.findFragmentByTag("f$index")!!
    }

    private fun Fragment.rv() = requireView().findViewById<RecyclerView>(R.id.rv)

    private fun Fragment.rows() = rv().rows()

    /**
     * Sets the text and then fires the search editor action as the keyboard would; the filters in
     * this test are triggered through that action.
     */
    private fun Fragment.search(id: Int, text: String) {
        requireView().findViewById<EditText>(id).apply { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    }

    @Test
    fun totalsInAndOutListsWithFiltersThenARechargeThatStaysUnpaid() {
        login(MERCHANT)
        val activity = Robolectric.buildActivity(MerchantIntegralActivity::class.java).setup().get()
        waitUntil { activity.text(R.id.tvTotal).isNotEmpty() }
        // The totals must agree: 10000 received minus 2000 paid out leaves 8000.
        assertEquals(listOf("10000", "2000", "8000"), listOf(R.id.tvTotal, R.id.tvOut, R.id.tvLast).map { activity.text(it) })
        val inList = activity.list(0)
        waitUntil { inList.rv().count() == 1 }
        assertEquals(listOf("2023-11-10 10:00:00", "10000", "已到账"), inList.rows()[0].texts())
        assertEquals(View.GONE, inList.requireView().findViewById<View>(R.id.clRoot).visibility)

        // The tab is found as the clickable view whose texts include 积分流出, so the test does not
        // depend on the tab's position.
        activity.findViewById<View>(R.id.tab).find<View> { it.hasOnClickListeners() && it.texts().contains("积分流出") }!!.performClick()
        val outList = activity.list(1)
        waitUntil { outList.rv().count() == 2 }
        assertEquals(listOf("13800000002", "扫码奖励", "2025-07-02 19:00:00", "124.00", "1240"), outList.rows()[0].texts())
        // A minimum of 1000 keeps one of the two outgoing rows; the row worth 1240 points passes
        // this bound.
        outList.search(R.id.etIntegralMin, "1000")
        waitUntil { outList.rv().count() == 1 }
        // The minimum is cleared first so that the phone filter that follows is the only filter
        // narrowing the list.
        outList.search(R.id.etIntegralMin, "")
        outList.search(R.id.etSearch, "13800000001")
        waitUntil { outList.rv().count() == 1 && outList.rows()[0].texts().contains("订单奖励") }
        outList.requireView().findViewById<View>(R.id.tvStart).performClick()
        // DatePicker months start at 0, so month 5 with day 12 is 12 June 2025.
        dialogView().find<DatePicker> { it is DatePicker }!!.updateDate(2025, 5, 12)
        dialogText("确定").performClick() // from 2025-06-12: that order's award is older
        waitUntil { outList.rv().count() == 0 }

        activity.findViewById<View>(R.id.tvTitleRight).performClick()
        // The recharge activity is built from the intent the title button started, so it receives
        // the same extras the app would pass.
        val get = Robolectric.buildActivity(MerchantIntegralGetActivity::class.java, activity.next()).setup().get()
        waitUntil { get.findViewById<EditText>(R.id.etName).text.toString() == "湘味小馆" }
        get.findViewById<View>(R.id.tvSort).performClick()
        pick(1)
        assertEquals("300", get.findViewById<TextView>(R.id.tvSort).text.toString())
        get.findViewById<EditText>(R.id.etDesc).setText("新菜上市")
        get.findViewById<View>(R.id.btn).performClick()
        var web: android.content.Intent? = null
        // The web intent appears only after the submit completes, so the intent is captured at the
        // moment next() first returns non-null.
        waitUntil { get.next()?.also { web = it } != null }
        assertEquals(OtherWebActivity::class.java.name, web!!.component!!.className)
        val url = web!!.getBundleExtra("bundle")!!.getString("url")!!
        // The url is passed as the assertion message, so a failure prints the actual address.
        assertTrue(url, url.startsWith(server.url() + "pay/recharge?id="))
        val recharge = server.state.table("recharges").last()
        // In this data the recorded number is 100 times the price: 300 becomes 30000, and the
        // recharge stays 待支付.
        assertEquals(listOf("300", "30000", "待支付"), listOf("price", "number", "state").map { recharge[it].asString })
        // The merchant surplus is still 8000, the same value tvLast showed, while the description
        // already holds the newly entered text.
        assertEquals(listOf("8000", "新菜上市"), listOf("surplus", "describe").map { server.state.table("merchants")[0][it].asString })
    }
}
