/*
 * Drives the goods list, category picker and search screens under Robolectric against the test
 * server, whose rows are seeded through server.state, and checks tab titles, paging, sort order
 * and the screens the rows open. The private helpers read page titles from a pager's adapter, read
 * goods titles from a list, and find a pager page by its "id" argument. earphones adds enough
 * goods to one category for paging to show. Requests are answered off the main thread, so each
 * step polls with waitUntil, and idleFor moves the main looper's clock so refresh animations and
 * posted callbacks can finish.
 */
package com.example.yld.activitys.goods

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.activitys.goods.list.GoodsListActivity
import com.example.yld.activitys.goods.list.GoodsListFragment
import com.example.yld.activitys.goods.search.GoodsSearchActivity
import com.example.yld.activitys.goods.sort.GoodsSortActivity
import com.example.yld.beans.GoodsListGoodsItemBean
import com.example.yld.beans.GoodsListSortItemBean
import com.quasatix.common.http.HttpManager
import okhttp3.Interceptor
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Rows
import java.util.concurrent.CountDownLatch

class GoodsListTest : GoodsTest() {

    /**
     * Asks the adapter for every title in page order; it throws on a pager with no adapter, so
     * callers first wait for adapter != null.
     */
    private fun titles(vp: ViewPager) = vp.adapter!!.let { a -> (0 until a.count).map { a.getPageTitle(it).toString() } }

    /**
     * Casts every row to GoodsListGoodsItemBean, so it only suits lists of goods; a list of any
     * other row type throws ClassCastException.
     */
    private fun names(rv: RecyclerView) = rows(rv).map { (it as GoodsListGoodsItemBean).titleA }

    /**
     * Returns the first fragment of type F whose "id" argument equals id, where the empty id is
     * the 全部 page; it throws NoSuchElementException while the pager has not yet created that page.
     */
    private inline fun <reified F : Fragment> page(fragments: List<Fragment>, id: String) =
        fragments.filterIsInstance<F>().first { it.arguments?.getString("id") == id }

    /**
     * The price falls as the index rises: 耳机0 costs 200.00 and 耳机24 costs 176.00, while points and
     * sales rise with the index. That makes 耳机24 both the best seller and the cheapest of the
     * added goods, and 耳机0 the least sold.
     */
    private fun earphones() = repeat(25) { // 26 goods in 数码 (503): the seed's one and these
        server.state.add("partnerGoods", Rows.obj("channel", 1, "catId", 503, "title", "耳机$it", "shop", "数码店",
            "logo", "", "pic", "", "price", "${200 - it}.00", "points", "$it", "sales", it, "url", ""))
    }

    @Test
    fun categoryGoodsSortAndPageTwentyAtATime() {
        earphones()
        // The bundle carries type "1" and tab id "503"; the screen selects the tab with that id,
        // which is the fourth title, index 3.
        val act = start<GoodsListActivity>(GoodsListActivity.getBundle("1", "503"))
        waitUntil { act.bd.vp.adapter != null }
        assertEquals(listOf("全部", "女装", "食品", "数码"), titles(act.bd.vp))
        assertEquals(3, act.bd.tab.currentTab)
        val frag = page<GoodsListFragment>(act.supportFragmentManager.fragments, "503")
        // The first page holds only 20 of the 26 goods, which shows that a page has 20 rows.
        waitUntil { rows(frag.bd.rv).size == 20 }
        assertEquals(View.VISIBLE, frag.bd.refresh.visibility)

        frag.bd.refresh.autoLoadMore()
        // The second page brings the remaining 6 rows, so 20 + 6 = 26. idleFor inside the poll
        // lets the load-more animation and its callbacks run.
        waitUntil { idleFor(100); rows(frag.bd.rv).size == 26 }
        frag.bd.refresh.autoLoadMore()
        // Two seconds of looper time, so that a late answer to the third request would already
        // have shown.
        idleFor(2000)
        assertEquals(26, rows(frag.bd.rv).size) // the third page is empty: no more
        // Refreshing loads page 1 again and replaces the 26 rows with the first 20.
        frag.bd.refresh.autoRefresh()
        waitUntil { idleFor(100); rows(frag.bd.rv).size == 20 }

        frag.bd.llSales.performClick() // sales, most sold first
        waitUntil { names(frag.bd.rv).take(2) == listOf("蓝牙耳机", "耳机24") }
        // The active sort label takes this colour; the test checks it for the sales label only.
        assertEquals(0xFFF38A1D.toInt(), frag.bd.tvSales.currentTextColor)
        frag.bd.llSales.performClick() // then least sold first
        waitUntil { names(frag.bd.rv).take(2) == listOf("耳机0", "耳机1") }
        frag.bd.llPrice.performClick() // price, cheapest first
        waitUntil { names(frag.bd.rv).take(2) == listOf("蓝牙耳机", "耳机24") }
        // After one click on price the arrow points up, which goes with the cheapest-first order.
        assertEquals(R.drawable.pic_goods_arrow_up, shadowOf(frag.bd.ivPrice.drawable).createdFromResId)
    }

    /**
     * Holds back the answer to the second page until a sort change has reloaded the list, then
     * checks that the late page is not appended.
     */
    @Test
    fun aLoadMoreAnsweredAfterASortChangeIsDropped() {
        earphones()
        // held opens once a page-2 answer has arrived. gate keeps that network thread blocked
        // until the test releases it.
        val held = CountDownLatch(1)
        val gate = CountDownLatch(1)
        // Sets up HttpManager again with its current interceptors plus one that copies the request
        // body into an okio Buffer and looks for "pageIndex":2. getInterceptor() must not be null
        // here.
        HttpManager.init(server.url(), *HttpManager.getInterceptor()!!.toTypedArray(), Interceptor { chain ->
            val page2 = Buffer().also { chain.request().body()?.writeTo(it) }.readUtf8().contains("\"pageIndex\":2")
            // proceed runs first, so the server has already answered page 2 before the thread
            // blocks on gate.
            chain.proceed(chain.request()).also { if (page2) { held.countDown(); gate.await() } }
        })
        val act = start<GoodsListActivity>(GoodsListActivity.getBundle("1", "503"))
        waitUntil { act.bd.vp.adapter != null }
        val frag = page<GoodsListFragment>(act.supportFragmentManager.fragments, "503")
        waitUntil { rows(frag.bd.rv).size == 20 }
        frag.bd.refresh.autoLoadMore()
        waitUntil { idleFor(100); held.count == 0L } // page 2 of 综合 is answered but held back
        // The sales sort reloads page 1 while page 2 of the default order is still held.
        frag.bd.llSales.performClick()
        waitUntil { names(frag.bd.rv).take(2) == listOf("蓝牙耳机", "耳机24") }
        // Lets the held page-2 answer go on to the fragment.
        gate.countDown()
        // Waits on wall-clock time rather than looper time, because the held answer is delivered
        // from the network thread.
        val until = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > until } // time for the held answer to come in
        // Had the late page been appended, there would be 26 rows, with the default order's six at
        // the end.
        assertEquals(20, rows(frag.bd.rv).size)
        assertEquals(listOf("蓝牙耳机", "耳机24"), names(frag.bd.rv).take(2))
    }

    @Test
    fun pickedCategoryBecomesTheTab() {
        // Type "2" with an empty tab id opens a different set of categories (家居, 美妆, 运动), starting
        // on 全部.
        val act = start<GoodsListActivity>(GoodsListActivity.getBundle("2", ""))
        waitUntil { act.bd.vp.adapter != null }
        act.bd.ivMore.performClick()
        // Robolectric does not start the picker by itself: the intent is taken from the shadow and
        // the picker is built from it.
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(GoodsSortActivity::class.java.name, intent.component!!.className)
        val sort = Robolectric.buildActivity(GoodsSortActivity::class.java, intent).setup().get()
        assertEquals(listOf("全部", "家居", "美妆", "运动"), rows(sort.bd.rv).map { (it as GoodsListSortItemBean).titleA })
        // Row 2 is 美妆. Picking it moves the still-open list screen to tab 2 and finishes the
        // picker.
        clickRow(sort.bd.rv, 2)
        waitUntil { act.bd.tab.currentTab == 2 }
        assertEquals(2, act.bd.vp.currentItem)
        assertTrue(sort.isFinishing)
    }

    @Test
    fun searchFindsGoodsInTheChannelsTabs() {
        login(CONSUMER)
        val act = start<GoodsSearchActivity>(GoodsSearchActivity.getBundle(true))
        val vp = act.findViewById<ViewPager>(R.id.vp)
        waitUntil { vp.adapter != null }
        assertEquals(listOf("全部", "女装", "食品", "数码"), titles(vp))
        // With an empty search field the screen only shows the toast below.
        act.findViewById<View>(R.id.btnSearch).performClick()
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast())

        act.findViewById<EditText>(R.id.etSearch).setText("坚果")
        act.findViewById<View>(R.id.btnSearch).performClick()
        // The empty id is the 全部 page of the search pager; 501 is another channel page whose
        // results are checked to be empty.
        val all = page<Fragment>(act.supportFragmentManager.fragments, "").requireView().findViewById<RecyclerView>(R.id.rv)
        val women = page<Fragment>(act.supportFragmentManager.fragments, "501").requireView()
        // Waiting for the 501 page's refresh layout to be visible makes its zero rows a finished
        // answer rather than a page that has not loaded yet.
        waitUntil { names(all) == listOf("每日坚果") && women.findViewById<View>(R.id.refresh).visibility == View.VISIBLE }
        assertEquals(0, rows(women.findViewById(R.id.rv)).size)

        // The detail URL is built from goodsType 1 and goodsId 523 of the tapped row.
        clickRow(all, 0)
        val detail = shadowOf(act).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("https://shop.example/app/#/productDetail?goodsType=1&goodsId=523",
            detail.getBundleExtra("bundle")!!.getString("url"))
    }
}
