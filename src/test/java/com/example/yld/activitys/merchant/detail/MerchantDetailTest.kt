/*
 * Runs the merchant detail, goods detail, merchant goods list and category screens as separate
 * Robolectric activities against the test server's seeded merchants and products. Each screen is
 * started with a "bundle" extra built by its getBundle factory. YLDUtil.cartBean is a shared
 * static cart, so it is cleared before and after every test. Helpers follow a started intent to
 * the next screen and select pager pages. They also lay out lists so their rows exist, and read
 * favourites straight from the server's favorites table.
 */
package com.example.yld.activitys.merchant.detail

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.activitys.consumer.cart.ConsumerCartActivity
import com.example.yld.activitys.goods.sort.GoodsSortActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.beans.ConsumerCartBean
import com.example.yld.beans.ConsumerCartGoodsBean
import com.example.yld.views.YLDUtil
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.views.flycotab.SlidingTabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MerchantDetailTest : AppTest() {

    /**
     * With both annotations on one method, the static cart cannot leak into a test or out of one.
     */
    @Before
    @After
    fun emptyCart() {
        YLDUtil.cartBean = null
    }

    private fun <T : Activity> start(cls: Class<T>, bundle: Bundle?): T =
        Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).putExtra("bundle", bundle)).setup().get()

    /**
     * Takes the next started intent, asserts its target class and builds that activity from it;
     * the !! throws if nothing was started.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The list of a pager page once its goods are in. */
    private fun page(a: FragmentActivity, index: Int, rows: Int): RecyclerView {
        // Sets the pager page, then waits until the first resumed fragment that has a view shows
        // exactly the given number of rows; rv is only assigned inside the lambda.
        a.findViewById<ViewPager>(R.id.vp).currentItem = index
        lateinit var rv: RecyclerView
        waitUntil {
            val f = a.supportFragmentManager.fragments.firstOrNull { it.isResumed && it.view != null }
            // Returning false from the lambda means no fragment is ready yet, so the check runs
            // again.
            rv = f?.requireView()?.findViewById(R.id.rv) ?: return@waitUntil false
            (rv.adapter as? BaseQuickAdapter<*, *>)?.data?.size == rows
        }
        return laidOut(rv)
    }

    private fun pages(a: Activity) = a.findViewById<ViewPager>(R.id.vp).adapter?.count ?: 0

    /**
     * Lays the list out at a fixed 1080x6000 so that row() finds view holders for its positions.
     */
    private fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 6000)
        return rv
    }

    /**
     * Only laid-out positions have a holder; the !! throws for any other row.
     */
    private fun row(rv: RecyclerView, position: Int): View = rv.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Fires the first ClickableSpan in the text directly, as a tap on it would.
     */
    private fun clickSpan(tv: TextView) =
        (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java)[0].onClick(tv)

    /** Taps "copy link" in the share sheet and returns the link. */
    private fun sharedLink(): String {
        // tvLink puts the link on the clipboard, and the first clip item holds it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvLink).performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        return clip.primaryClip!!.getItemAt(0).text.toString()
    }

    /**
     * Ids are compared as strings and itemType as an int; the result is null when no such
     * favourite exists.
     */
    private fun favorite(consumer: String, item: String, type: Int): JsonObject? = server.state.table("favorites")
        .firstOrNull { it["consumerId"].asString == consumer && it["itemId"].asString == item && it["itemType"].asInt == type }

    @Test
    fun consumerViewsFoodMerchantPage() {
        login(CONSUMER)
        val a = start(MerchantDetailActivity::class.java, MerchantDetailActivity.getBundle(true, false, "101", ""))
        waitUntil { text(a, R.id.tvTitle) == "湘味小馆" }
        assertEquals(2, a.findViewById<Banner<*, *>>(R.id.banner).realCount)
        assertEquals("10%", text(a, R.id.tvRatio))
        assertEquals("09:00 - 22:00", text(a, R.id.tvTime))
        assertEquals("8000", text(a, R.id.tvIntegral))
        assertEquals("0571-88000101", text(a, R.id.tvPhone))
        assertEquals("相关商品", text(a, R.id.tvGoodsTitle))
        // Three goods classes give three pages: page 0 holds all three goods, page 2 a single
        // drink.
        waitUntil { pages(a) == 3 }
        page(a, 0, 3)
        val drinks = page(a, 2, 1)
        assertEquals("酸梅汤", row(drinks, 0).findViewById<TextView>(R.id.tvItem).text)
        assertEquals("预估积分：40", row(drinks, 0).findViewById<TextView>(R.id.tvItemIntegral).text)

        // the seed has 101 among consumer 11's favourites: a tap removes it, another adds it back
        waitUntil { shadowOf(a.findViewById<android.widget.ImageView>(R.id.ivCollect).drawable).createdFromResId == R.drawable.pic_goods_collect }
        a.findViewById<View>(R.id.ivCollect).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "取消收藏成功" }
        assertNull(favorite("11", "101", 6))
        a.findViewById<View>(R.id.ivCollect).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        // The re-added merchant favourite (itemType 6) stores categoryType 3, while the goods
        // favourite below (itemType 4) stores 2.
        assertEquals(3, favorite("11", "101", 6)!!["categoryType"].asInt)

        a.findViewById<View>(R.id.ivShare).performClick()
        assertTrue(sharedLink().contains("shareShopDetail?jumpType=2&id=101&shopType=true&shopCart=false&invitecode="))

        // The address text carries a span; clicking it opens the map screen with the merchant's
        // latitude.
        clickSpan(a.findViewById(R.id.tvAddress))
        val map = next(a, MerchantDetailMapActivity::class.java)
        assertEquals("商家位置", text(map, R.id.tvTitle))
        assertEquals(30.2789, map.intent.getBundleExtra("bundle")!!.getDouble("latitude"), 0.0)

        a.findViewById<View>(R.id.tvAll).performClick()
        val all = next(a, MerchantDetailListActivity::class.java)
        assertEquals("湘味小馆", text(all, R.id.tvTitle))
        waitUntil { text(all, R.id.tvNum) == "共3件商品" }
        page(all as FragmentActivity, 0, 3)
    }

    @Test
    fun goodsDetailAddsToTheTableCart() {
        login(CONSUMER)
        var changes = 0
        // Counts every CartGoodsChange post made while the goods screen changes the cart.
        LiveEventBus.get<String>("CartGoodsChange").observeForever { changes++ }
        val a = start(MerchantDetailGoodsActivity::class.java, MerchantDetailGoodsActivity.getBundle(true, true, "301", "A3"))
        waitUntil { text(a, R.id.tvTitle) == "剁椒鱼头" }
        assertEquals(2, a.findViewById<Banner<*, *>>(R.id.banner).realCount)
        assertTrue(text(a, R.id.tvPrice).endsWith("预估积分：680"))

        // tvAdd raises the quantity from 1 to 2, so pressing the add button twice puts 4 of goods
        // 301 into the cart as one line.
        a.findViewById<View>(R.id.tvAdd).performClick()
        assertEquals("2", text(a, R.id.tvNum))
        a.findViewById<View>(R.id.btn).performClick()
        a.findViewById<View>(R.id.btn).performClick()
        assertEquals("商品已加入购物车", ShadowToast.getTextOfLatestToast())
        val cart = YLDUtil.cartBean!!
        assertEquals("101" to "A3", cart.merchantId to cart.merchantTable)
        assertEquals(listOf("301" to 4), cart.list.map { it.goodsID to it.goodsNumber })
        // tvCart shows the number of goods lines, 1, not the 4 pieces.
        assertEquals("1", text(a, R.id.tvCart))
        // The two cart posts reach the observer only once the main looper idles.
        shadowOf(a.mainLooper).idle()
        assertEquals(2, changes)

        a.findViewById<View>(R.id.ivCollect).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertEquals(2, favorite("11", "301", 4)!!["categoryType"].asInt)
        a.findViewById<View>(R.id.ivShare).performClick()
        assertTrue(sharedLink().contains("shareEarthDetail?jumpType=3&ProductId=301&shopCart=true"))
        a.findViewById<View>(R.id.clCart).performClick()
        assertEquals(ConsumerCartActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun categoryPickerSwitchesTheTab() {
        val a = start(MerchantDetailActivity::class.java, MerchantDetailActivity.getBundle(false, false, "103", ""))
        val tab = a.findViewById<SlidingTabLayout>(R.id.tab)
        waitUntil { pages(a) == 3 }
        a.findViewById<View>(R.id.ivMore).performClick()
        val sort = next(a, GoodsSortActivity::class.java)
        val rv = laidOut(sort.findViewById(R.id.rv))
        assertEquals("日用", row(rv, 2).findViewById<TextView>(R.id.tvItem).text)
        // Tapping row 2 (日用) of the sort screen moves the detail screen to tab 2 after the main
        // looper idles.
        row(rv, 2).performClick()
        shadowOf(a.mainLooper).idle()
        assertEquals(2, tab.currentTab)
        assertEquals("抽纸12包", row(page(a, 2, 1), 0).findViewById<TextView>(R.id.tvItem).text)
    }

    @Test
    fun cartTakesOneMerchantAndOnlyAtATable() {
        // not at a table: the add button only asks for the table's QR code
        val page = start(MerchantDetailActivity::class.java, MerchantDetailActivity.getBundle(true, false, "101", ""))
        waitUntil { pages(page) == 3 }
        // Without a table the add button only shows a toast, and the cart stays null.
        row(page(page, 0, 3), 0).findViewById<View>(R.id.btn).performClick()
        assertEquals("请扫描餐桌二维码下单", ShadowToast.getTextOfLatestToast())
        assertNull(YLDUtil.cartBean)

        // at a table: goods of another merchant replace the cart, the same goods add up
        YLDUtil.cartBean = ConsumerCartBean("102", "一品火锅", "B1",
            arrayListOf(ConsumerCartGoodsBean("306", 1, "牛油锅底", "48.00", "", 0.0, "15", "720", "", "", false)))
        val list = start(MerchantDetailListActivity::class.java,
            MerchantDetailListActivity.getBundle(true, true, "101", "湘味小馆", "A3")) as FragmentActivity
        val rv = page(list, 0, 3)
        row(rv, 0).findViewById<View>(R.id.btn).performClick()
        // Two taps on goods 303 of merchant 101 replace the planted cart and add up to one line
        // with quantity 2.
        row(rv, 0).findViewById<View>(R.id.btn).performClick()
        val cart = YLDUtil.cartBean!!
        assertEquals(listOf("101", "湘味小馆", "A3"), listOf(cart.merchantId, cart.merchantName, cart.merchantTable))
        assertEquals(listOf("303" to 2), cart.list.map { it.goodsID to it.goodsNumber })
        shadowOf(list.mainLooper).idle()
        assertEquals("1", text(list, R.id.tvCart))
    }

    @Test
    fun shopGoodsListPages() {
        val goods = server.state.table("products")
        // Adds 21 goods of merchant 103 under class 205, which makes 23 in all, as tvNum shows, so
        // the list loads 20 and then 3.
        repeat(21) {
            goods.add(JsonObject().apply {
                addProperty("id", 900 + it); addProperty("merchantId", 103); addProperty("classId", 205)
                addProperty("name", "商品$it"); addProperty("price", "1.00"); addProperty("rate", "6"); addProperty("img", "")
                addProperty("onShelf", 1); addProperty("audit", 1); addProperty("created", "2025-01-01 10:00:00")
            })
        }
        val a = start(MerchantDetailListActivity::class.java,
            MerchantDetailListActivity.getBundle(false, false, "103", "邻里超市", "")) as FragmentActivity
        waitUntil { text(a, R.id.tvNum) == "共23件商品" }
        val rv = page(a, 0, 20)
        // With this bundle the row's add button is hidden.
        assertEquals(View.GONE, row(rv, 0).findViewById<View>(R.id.btn).visibility)
        (rv.parent as SmartRefreshLayout).autoLoadMore()
        waitUntil {
            shadowOf(a.mainLooper).idleFor(Duration.ofMillis(100))
            (rv.adapter as BaseQuickAdapter<*, *>).data.size == 23
        }
        // a class tab leaves the total alone
        page(a, 2, 20)
        assertEquals("共23件商品", text(a, R.id.tvNum))
    }

    @Test
    fun pagesThatCannotBeShownSayWhy() {
        val pending = start(MerchantDetailActivity::class.java, MerchantDetailActivity.getBundle(false, false, "106", ""))
        waitUntil { text(pending, R.id.tvEmpty) == "该店铺审核中，通过后再下单" }
        // Merchant 106 gets the review message in place of its content, and the refresh list is
        // hidden.
        assertEquals(View.GONE, pending.findViewById<View>(R.id.refresh).visibility)

        val table = start(MerchantDetailActivity::class.java, MerchantDetailActivity.getBundle(true, true, "101", "Z9"))
        // The unknown table Z9 at merchant 101 gets 餐桌不存在, and the cart bar is hidden.
        waitUntil { text(table, R.id.tvEmpty) == "餐桌不存在" }
        assertEquals(View.GONE, table.findViewById<View>(R.id.clCart).visibility)
    }

    @Test
    fun favouriteNeedsLogin() {
        // The favourites count is taken first, so the end can show that nothing was added.
        val favorites = server.state.table("favorites").size
        val a = start(MerchantDetailGoodsActivity::class.java, MerchantDetailGoodsActivity.getBundle(false, false, "307", ""))
        waitUntil { text(a, R.id.tvTitle) == "坚果礼盒" }
        assertEquals(View.GONE, a.findViewById<View>(R.id.llNum).visibility)
        a.findViewById<View>(R.id.ivCollect).performClick()
        // Without a login the favourite tap starts the login screen; idling first lets any queued
        // work run before the counts are compared.
        assertEquals(SettingLoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        shadowOf(a.mainLooper).idle()
        assertEquals(favorites, server.state.table("favorites").size)
    }
}
