/*
 * Checks the home tab: that each section fills from the server, that pull-to-refresh asks again,
 * and that each entry opens the right screen or switches the main pager. The tests launch the main
 * screen through MainTest, find the home and goods fragments, and poll until the lists have their
 * rows. The row taps go through tap and the started screens are read through opened. The private
 * rows counts the rows in a BaseQuickAdapter list.
 */
package com.example.yld.activitys.main

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.activitys.goods.list.GoodsListActivity
import com.example.yld.activitys.main.home.MainHomeFragment
import com.example.yld.activitys.main.home.MainHomeGoodsFragment
import com.example.yld.activitys.main.home.MainHomeOfflineAdapter
import com.example.yld.activitys.main.offline.MainOfflineFragment
import com.example.yld.activitys.main.school.list.MainSchoolListActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.other.web.OtherWebActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.quasatix.common.views.flycotab.CommonTabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainHomeTest : MainTest() {

    /**
     * Returns a count, unlike the rows of GoodsTest, which returns the rows themselves.
     */
    private fun rows(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<*, *>).data.size

    @Test
    fun homeShowsItsSections() {
        val home = launch().frag<MainHomeFragment>()
        val discount = home.find<RecyclerView>(R.id.rvDiscount)
        // Waits for the discount groups and the food location, the last sections to fill.
        waitUntil { rows(discount) == 2 && home.find<TextView>(R.id.tvFoodLocation).text.isNotEmpty() }
        assertEquals(2, home.find<Banner<*, *>>(R.id.banner).realCount)
        assertEquals("欢迎使用本应用，消费即可赚积分。 周末到店消费积分翻倍。 ", home.find<TextView>(R.id.tvMsg).text.toString())
        assertEquals(9, rows(home.find(R.id.rvPage)))
        // Nine menu entries fill more than one grid page, so the page indicator shows.
        assertEquals(View.VISIBLE, home.find<View>(R.id.ciPage).visibility) // 9 entries: two grid pages
        assertEquals(4, rows(home.find(R.id.rvHor)))
        assertEquals("杭州市", home.find<TextView>(R.id.tvShopLocation).text.toString())
        assertEquals(1, rows(home.find(R.id.rvShop)))
        assertEquals(2, rows(home.find(R.id.rvFood)))
        assertEquals(2, home.find<ViewPager>(R.id.vp).adapter!!.count)
        // The goods grid is a separate fragment, found through the activity rather than inside the
        // home fragment.
        val goods = home.requireActivity().frag<MainHomeGoodsFragment>().find<RecyclerView>(R.id.rv)
        waitUntil { rows(goods) == 4 } // the first tab "精选"

        // pull to refresh asks again
        server.state.table("notices").add(JsonObject().apply { addProperty("message", "新公告") })
        // The refresh loads the notices again, so the row added above reaches the marquee text.
        home.find<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        waitUntil { home.find<TextView>(R.id.tvMsg).text.contains("新公告") }
        discount.tap(0) // lays the rebound groups out: the grid keeps its two dividers
        idleFor(500)
        assertEquals(2, discount.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvItem).itemDecorationCount)
    }

    @Test
    fun homeEntriesOpenTheirScreens() {
        val a = launch()
        val home = a.frag<MainHomeFragment>()
        started(a)
        val banner = home.find<Banner<*, *>>(R.id.banner)
        waitUntil { banner.realCount == 2 }
        // The banner pages through an inner ViewPager2, whose first child is the RecyclerView
        // holding the pages; tapping its current item opens that page's target.
        val pager = views(banner).filterIsInstance<ViewPager2>().first()
        (pager.getChildAt(0) as RecyclerView).tap(pager.currentItem)
        val web = opened(a, OtherWebActivity::class.java).bundle
        assertEquals("新用户专享", web.getString("title"))
        assertEquals(server.url() + "page/newcomer", web.getString("url"))

        val menu = home.find<RecyclerView>(R.id.rvPage)
        menu.tap(0) // 公告: its articles
        val list = opened(a, MainSchoolListActivity::class.java).bundle
        assertEquals("公告" to "421", list.getString("title") to list.getString("classId"))
        menu.tap(4) // 积分兑换 needs a consumer
        opened(a, SettingLoginActivity::class.java)
        // The last entry is neither an article list, a screen nor a tab, so it opens its URL in a
        // browser.
        assertEquals(server.url() + "page/help", browse(a, server.url() + "page/help") { menu.tap(8) }) // anything else
        menu.tap(5) // 网上购物: the online tab
        val tabs = a.findViewById<ViewPager2>(R.id.vp)
        waitUntil { tabs.currentItem == 1 }

        home.find<RecyclerView>(R.id.rvHor).tap(0)
        val category = opened(a, GoodsListActivity::class.java).bundle
        assertEquals("1" to "501", category.getString("type") to category.getString("tabId"))

        // another city for the shops, then a shop
        home.find<View>(R.id.tvShopLocation).performClick()
        // Picks the second city in the picker; the shop list reloads, holding only merchant 104 in
        // 上海市.
        pick(1)
        val shops = home.find<RecyclerView>(R.id.rvShop)
        waitUntil { (shops.adapter as MainHomeOfflineAdapter).data.map { it.merchantid } == listOf("104") }
        assertEquals("上海市", home.find<TextView>(R.id.tvShopLocation).text.toString())
        shops.tap(0)
        val shop = opened(a, MerchantDetailActivity::class.java).bundle
        assertEquals("104", shop.getString("merchantId"))
        // A shop row opens the merchant screen with isFood false, and a food row with isFood true.
        assertEquals(false, shop.getBoolean("isFood"))
        home.find<RecyclerView>(R.id.rvFood).tap(0)
        assertTrue(opened(a, MerchantDetailActivity::class.java).bundle.getBoolean("isFood"))

        // discount zone and goods grid: the goods detail page of the tapped goods
        val group = home.find<RecyclerView>(R.id.rvDiscount)
        group.tap(0)
        // Row 1 of the first discount group's inner list is goods 523 of type 1.
        group.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvItem).tap(1)
        assertEquals("https://shop.example/app/#/productDetail?goodsType=1&goodsId=523",
            opened(a, GoodsDetailActivity::class.java).bundle.getString("url"))
        val goods = a.frag<MainHomeGoodsFragment>()
        goods.find<RecyclerView>(R.id.rv).tap(2, 4)
        assertEquals("https://shop.example/app/#/productDetail?goodsType=2&goodsId=531",
            opened(a, GoodsDetailActivity::class.java).bundle.getString("url"))
        // The goods fragment's more button is found by walking its view tree. It opens the list of
        // type "2" on the 精选 tab.
        views(goods.requireView()).filterIsInstance<Button>().first { it.id == R.id.btn }.performClick()
        val more = opened(a, GoodsListActivity::class.java).bundle
        assertEquals("2" to "精选", more.getString("type") to more.getString("tabId"))

        // "more" food: the offline tab on its food page
        home.find<View>(R.id.tvFoodBtn).performClick()
        waitUntil { tabs.currentItem == 2 }
        assertEquals(0, a.frag<MainOfflineFragment>().find<CommonTabLayout>(R.id.tab).currentTab)
    }
}
