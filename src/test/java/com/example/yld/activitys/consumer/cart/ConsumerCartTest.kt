/*
 * Drives the cart screen against the stub server. YLDUtil.cartBean is filled directly before each
 * activity starts and is cleared after each test, because it outlives the activity. rows() lays
 * the list out at phone size, giving the head at index 0, then the dishes, then the foot last. The
 * tests cover selecting dishes, changing amounts, the money and points totals, and a submit that
 * adds an order to the stub's groundOrders table. They also follow the success and offline-order
 * screens, the empty state and a refusal by the server.
 */
package com.example.yld.activitys.consumer.cart

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.activitys.consumer.order.ConsumerOrderActivity
import com.example.yld.rows
import com.example.yld.activitys.consumer.success.ConsumerSuccessActivity
import com.example.yld.texts
import com.example.yld.beans.ConsumerCartBean
import com.example.yld.beans.ConsumerCartGoodsBean
import com.example.yld.views.YLDUtil
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ConsumerCartTest : AppTest() {

    /** The cart as the merchant screens leave it: two dishes of 湘味小馆 at table A3 (QR 631). */
    private fun fillCart() {
        // The per-dish values 680 and 40 are what the points totals below add up from.
        YLDUtil.cartBean = ConsumerCartBean("101", "湘味小馆", "631", arrayListOf(
            ConsumerCartGoodsBean("301", 1, "剁椒鱼头", "68.00", "img/p301.png", 0.0, "10", "680", null, "", false),
            ConsumerCartGoodsBean("303", 2, "酸梅汤", "8.00", "img/p303.png", 0.0, "5", "40", null, "", false)))
    }

    @After
    fun emptyCart() {
        YLDUtil.cartBean = null // kept in memory for the whole process
    }

    /**
     * Filtering on table A3 and state 4 keeps orders already in the stub's table from counting.
     */
    private fun newOrders() = server.state.table("groundOrders").filter { it["table"].asString == "A3" && it["state"].asInt == 4 }

    @Test
    fun selectChangeAmountsAndSubmitThenOpenTheOfflineOrders() {
        login(CONSUMER)
        fillCart()
        val activity = Robolectric.buildActivity(ConsumerCartActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        var rows = rv.rows()
        assertEquals(4, rows.size) // head, two dishes, foot
        assertTrue(rows[0].texts().contains("湘味小馆"))
        // No dish is selected at first, so the foot counts 0 chosen.
        assertTrue(rows[3].texts().contains("共2件商品，已选择0件"))

        rows[1].findViewById<View>(R.id.tvAdd).performClick() // 剁椒鱼头 × 2
        rows[1].findViewById<CheckBox>(R.id.box).performClick()
        // Rows are fetched again after each click, since the clicks can rebind the list.
        rows = rv.rows()
        // The amount is read as the text just before the "＋" text in the row's text order.
        assertEquals("2", rows[1].texts()[rows[1].texts().indexOf("＋") - 1])
        // Worked example: 2 × 68.00 gives 136.00, and 2 × 680 gives 1360 points.
        assertTrue(rows[3].texts().containsAll(listOf("共2件商品，已选择1件", "预估积分：1360", "商品合计：¥136.00")))

        rows[0].findViewById<CheckBox>(R.id.box).performClick() // all
        rows[2].findViewById<View>(R.id.tvSub).performClick() // 酸梅汤 back to 1
        // After selecting all and lowering 酸梅汤 to 1: 136.00 + 8.00 = 144.00, and 1360 + 40 = 1400
        // points.
        assertTrue(rv.rows()[3].texts().containsAll(listOf("预估积分：1400", "应付总额：¥144.00")))

        rv.rows()[3].findViewById<View>(R.id.btn).performClick()
        // The cart is cleared only once the submit has succeeded, so this waits for the answer
        // from the stub.
        waitUntil { YLDUtil.cartBean == null }
        // single() fails if no matching order or more than one was stored.
        val order = newOrders().single()
        assertEquals("11", order["consumerId"].asString)
        assertEquals("144.00", order["money"].asString)
        assertEquals("1400", order["points"].asString)
        // Amounts are stored in cart order: 剁椒鱼头 first, then 酸梅汤.
        assertEquals(listOf(2, 1), order["goods"].asJsonArray.map { (it as JsonObject)["number"].asInt })

        val success = shadowOf(activity).nextStartedActivity
        assertEquals(ConsumerSuccessActivity::class.java.name, success.component!!.className)
        assertEquals("下单成功，请在商家处完成支付", ShadowToast.getTextOfLatestToast())

        // The success screen is built from the intent the cart started, so it gets the cart's
        // extras.
        val page = Robolectric.buildActivity(ConsumerSuccessActivity::class.java, success).setup().get()
        assertTrue(page.findViewById<View>(R.id.tvIntegral).texts().single().contains("约1400个积分"))
        assertEquals("¥144.00", page.findViewById<View>(R.id.tvMoney).texts().single())
        page.findViewById<View>(R.id.btnOrder).performClick()
        val orders = shadowOf(page).nextStartedActivity
        assertEquals(ConsumerOrderActivity::class.java.name, orders.component!!.className)
        assertEquals(true, orders.getBundleExtra("bundle")!!.getBoolean("isOffline"))
    }

    @Test
    fun submitNeedsAChosenDishAndAnEmptyCartShowsItsEmptyState() {
        login(CONSUMER)
        fillCart()
        val activity = Robolectric.buildActivity(ConsumerCartActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // With no dish chosen, the submit only shows a toast, and no waitUntil is needed.
        rv.rows()[3].findViewById<View>(R.id.btn).performClick()
        assertEquals("请至少选择一件商品", ShadowToast.getTextOfLatestToast())
        rv.rows()[1].findViewById<CheckBox>(R.id.box).performClick()
        // A second click unchecks the dish again, so the total falls back to 0.00.
        rv.rows()[1].findViewById<CheckBox>(R.id.box).performClick()
        assertTrue(rv.rows()[3].texts().contains("商品合计：¥0.00"))
        rv.rows()[1].findViewById<View>(R.id.tvDelete).performClick()
        // After the first delete, the remaining dish moves into row 1, so the same index deletes
        // both.
        rv.rows()[1].findViewById<View>(R.id.tvDelete).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clEmpty).visibility)
        // The cart object stays non-null; only its list is emptied.
        assertEquals(0, YLDUtil.cartBean!!.list.size)
    }

    @Test
    fun serverRefusesGoodsNoLongerOnSale() {
        login(CONSUMER)
        YLDUtil.cartBean = ConsumerCartBean("101", "湘味小馆", "", arrayListOf(
            ConsumerCartGoodsBean("304", 1, "鲜榨橙汁", "15.00", "", 0.0, "5", "75", null, "", false)))
        val activity = Robolectric.buildActivity(ConsumerCartActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        rv.rows()[0].findViewById<CheckBox>(R.id.box).performClick()
        // With a single dish, the foot is at index 2.
        rv.rows()[2].findViewById<View>(R.id.btn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "商品已下架：鲜榨橙汁" }
        // The stub's table is expected to still hold its 3 orders, with none added.
        assertEquals(3, server.state.table("groundOrders").size)
        // A refused submit starts no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
