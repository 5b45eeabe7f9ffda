/*
 * Drives the offline tab (index 2 of the bottom strip) of the main screen under Robolectric and
 * checks its merchant lists against the test server's data. Each test launches MainActivity
 * through MainTest and switches tabs. It then finds a child list fragment by its groupType and
 * childId arguments with list(), and reads its rows through names(). Taps go to list rows, dialogs
 * and plain views. The screens they start are read back with opened() and their "bundle" extra.
 */
package com.example.yld.activitys.main

import android.Manifest
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.example.yld.R
import com.example.yld.activitys.goods.sort.GoodsSortActivity
import com.example.yld.activitys.main.offline.MainOfflineChildAdapter
import com.example.yld.activitys.main.offline.MainOfflineChildFragment
import com.example.yld.activitys.main.offline.MainOfflineFragment
import com.example.yld.activitys.main.offline.MainOfflineGroupFragment
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailMapActivity
import com.example.yld.activitys.merchant.nearby.MerchantNearbyActivity
import com.example.yld.activitys.merchant.search.MerchantSearchActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.beans.GoodsListSortItemBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.views.flycotab.CommonTabLayout
import com.quasatix.common.views.flycotab.SlidingTabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MainOfflineTest : MainTest() {

    @Before
    fun allowLocation() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Merchant names exactly as the adapter holds them, in list order; the cast throws if the list
     * uses any adapter other than MainOfflineChildAdapter.
     */
    private fun names(rv: RecyclerView) = (rv.adapter as MainOfflineChildAdapter).data.map { it.mertchatName }

    /**
     * group is matched against the groupType int and child against the childId string, which
     * defaults to "0"; frag() settles layout and waits until a matching fragment has its view.
     */
    private fun list(a: MainActivity, group: Int, child: String = "0") = a.frag(MainOfflineChildFragment::class.java) {
        it.getInt("groupType") == group && it.getString("childId") == child
    }

    @Test
    fun nearbyFoodFollowsLocationSortAndCity() {
        val a = launch()
        tab(a, 2)
        val all = list(a, 0)
        val rv = all.find<RecyclerView>(R.id.rv)
        // The seeded data gives this list two rows; the assertions below read them only after both
        // have arrived.
        waitUntil { names(rv).size == 2 }
        // the located city, nearest first
        assertEquals("杭州市", all.find<TextView>(R.id.tvCity).text.toString())
        assertEquals(listOf("一品火锅", "湘味小馆"), names(rv))
        assertEquals("0.5km", (rv.adapter as MainOfflineChildAdapter).data[0].distance)
        assertEquals(View.VISIBLE, all.find<View>(R.id.refresh).visibility)

        // Row 0 is 一品火锅, the nearest, so its detail screen is handed merchantId 102 with isFood
        // true.
        rv.tap(0)
        val shop = opened(a, MerchantDetailActivity::class.java).bundle
        assertEquals("102", shop.getString("merchantId"))
        assertEquals(true, shop.getBoolean("isFood"))
        // The tvCity view inside a row opens the map screen, not the detail; row 1 already has a
        // holder because tap() laid the list out at 1080x4000.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvCity).performClick()
        val map = opened(a, MerchantDetailMapActivity::class.java).bundle
        assertEquals("湘味小馆", map.getString("name"))
        assertEquals(30.2789, map.getDouble("latitude"), 1e-6)
        all.find<View>(R.id.llNearby).performClick()
        assertEquals(true, opened(a, MerchantNearbyActivity::class.java).bundle.getBoolean("isFood"))

        // pick(1) sets the NumberPicker of the latest dialog to index 1 and presses 确认, which
        // reverses the two rows.
        all.find<View>(R.id.llSort).performClick()
        pick(1) // 任务奖励正序: lowest reward first
        waitUntil { names(rv) == listOf("湘味小馆", "一品火锅") }

        // another city from the chooser, then back through its search
        all.find<View>(R.id.llCity).performClick()
        val chooser = dialogWith(R.id.rvProvince)
        // tap(1, 2) waits for at least two provinces before tapping row 1.
        chooser.findViewById<RecyclerView>(R.id.rvProvince).tap(1, 2) // 上海市
        chooser.findViewById<RecyclerView>(R.id.rvCity).tap(0)
        waitUntil { names(rv) == listOf("沪上小笼") }
        assertEquals("上海市", all.find<TextView>(R.id.tvCity).text.toString())
        all.find<View>(R.id.llCity).performClick()
        // Searching 杭州 narrows the chooser's city list so that row 0 is the Hangzhou entry, and
        // picking it brings back the two-row list.
        dialogWith(R.id.etSearch).findViewById<EditText>(R.id.etSearch).apply {
            setText("杭州")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        dialogWith(R.id.rvCity).findViewById<RecyclerView>(R.id.rvCity).tap(0)
        waitUntil { names(rv).size == 2 }
    }

    @Test
    fun listPagesByTwenty() {
        // Copies an existing merchant account 21 times under new names; with the two already
        // listed that makes 23, one page of 20 and then 3 more.
        val seed = server.state.account(MERCHANT, "13800000001")
        repeat(21) { server.state.add("merchants", seed.deepCopy().apply { addProperty("name", "分店$it") }) }
        val a = launch()
        tab(a, 2)
        val all = list(a, 0)
        val rv = all.find<RecyclerView>(R.id.rv)
        waitUntil { names(rv).size == 20 }
        // the list's own load-more listener, as the end of the list calls it
        val refresh = all.find<SmartRefreshLayout>(R.id.refresh)
        // Reads SmartRefreshLayout's private mLoadMoreListener by reflection and calls it, because
        // nothing scrolls to the list's end here; the field name has to match the library's.
        val more = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (more.get(refresh) as OnLoadMoreListener).onLoadMore(refresh)
        waitUntil { names(rv).size == 23 }
    }

    @Test
    fun categoriesGroupsAndSearch() {
        val a = launch()
        tab(a, 2)
        val offline = a.frag<MainOfflineFragment>()
        val food = a.frag(MainOfflineGroupFragment::class.java) { it.getInt("groupType") == 0 }
        // The food group's pager holds 全部 plus one page for each category.
        waitUntil { food.find<ViewPager>(R.id.vp).adapter?.count == 3 } // 全部, 中餐, 火锅
        food.find<View>(R.id.ivMore).performClick()
        // The categories go to the sort screen as a parcelable list under "sorts", and 全部 is not
        // among them.
        val sorts = opened(a, GoodsSortActivity::class.java).bundle.getParcelableArrayList<GoodsListSortItemBean>("sorts")!!
        assertEquals(listOf("中餐", "火锅"), sorts.map { it.titleA })
        LiveEventBus.get<Int>("GoodsSortResult").post(2) // the sort screen's answer
        waitUntil { food.find<SlidingTabLayout>(R.id.tab).currentTab == 2 }
        // Tab 2 is 火锅; its child list is the one with childId "32", and it shows only 一品火锅.
        waitUntil { names(list(a, 0, "32").find(R.id.rv)) == listOf("一品火锅") }

        // While logged out, the search view starts the login screen; after login(CONSUMER) the
        // same view opens the search screen.
        offline.find<View>(R.id.vSearch).performClick()
        opened(a, SettingLoginActivity::class.java)
        login(CONSUMER)
        // The event moves both the ViewPager2 and the top CommonTabLayout to index 1, and the
        // search then starts with isFood false.
        LiveEventBus.get<Int>("OfflineTabChange").post(1) // shopping
        waitUntil { offline.find<ViewPager2>(R.id.vp).currentItem == 1 }
        assertEquals(1, offline.find<CommonTabLayout>(R.id.tab).currentTab)
        offline.find<View>(R.id.vSearch).performClick()
        assertEquals(false, opened(a, MerchantSearchActivity::class.java).bundle.getBoolean("isFood"))
    }
}
