/*
 * Drives the consumer favourites screen through its three tabs as a logged-in consumer and checks
 * each tab's single row against the stub server's data. A local helper switches tabs by label,
 * then waits for that tab's fragment, found by the tag "f" plus the tab index, to hold a non-empty
 * list with a visible parent. The middle tab then removes its one favourite through the row menu,
 * and the test checks both the empty-state row and the server's favorites table. The last tab's
 * row must open the merchant detail screen flagged as food.
 */
package com.example.yld.activitys.consumer.collect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.activitys.consumer.clickText
import com.example.yld.rows
import com.example.yld.texts
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ConsumerCollectTest : AppTest() {

    @Test
    fun threeTabsListTheFavouritesAndASwipeRemovesOne() {
        login(CONSUMER)
        val activity = Robolectric.buildActivity(ConsumerCollectActivity::class.java).setup().get()
        fun list(tab: Int): RecyclerView {
            // Tab 0 is already selected at launch, so only later tabs are clicked, by the label at
            // that index; for example, 2 selects 实体商家.
            if (tab > 0) activity.findViewById<View>(R.id.tab).clickText(listOf("网购商品", "实体商品", "实体商家")[tab])
            var rv: RecyclerView? = null
            waitUntil {
                rv = activity.supportFragmentManager.findFragmentByTag("f$tab")?.view?.findViewById(R.id.rv)
                // The list is returned only once its adapter has at least one row and the list's
                // parent view is visible.
                rv?.adapter?.itemCount?.let { it > 0 } == true && rv!!.parent.let { (it as View).visibility == View.VISIBLE }
            }
            return rv!!
        }

        val online = list(0).rows().single().texts()
        assertTrue(online.containsAll(listOf("法式碎花连衣裙", "消费金额(元)：79.00  |  预估积分：8")))

        val goods = list(1)
        assertTrue(goods.rows().single().texts().containsAll(listOf("坚果礼盒", "消费金额(元)：99.00  |  预估积分：495")))
        // The menu button is clicked before the remove button, and the row is looked up again for
        // each click.
        goods.rows().single().findViewById<View>(R.id.ivMenu).performClick()
        goods.rows().single().findViewById<View>(R.id.btn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "已取消收藏" }
        // After removal the adapter holds one placeholder row, so single() still succeeds and
        // reads the empty message.
        assertTrue(goods.rows().single().texts().contains("暂无收藏"))
        // Confirms that the removal reached the stub server: no favorites row for item 307 is
        // left.
        assertTrue(server.state.table("favorites").none { it["itemId"].asString == "307" })

        val shops = list(2)
        assertTrue(shops.rows().single().texts().containsAll(listOf("湘味小馆", "奖励比例：10%")))
        shops.rows().single().findViewById<View>(R.id.clItem).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MerchantDetailActivity::class.java.name, next.component!!.className)
        assertEquals(true, next.getBundleExtra("bundle")!!.getBoolean("isFood"))
    }
}
