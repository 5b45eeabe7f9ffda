/*
 * Checks the server's goods rules by calling the view models directly, with no screens: filtering,
 * sorting, paging, and granting a channel by an authorisation link. await subscribes to a
 * LiveData, drops any value it replays, runs the request and polls until a new value arrives. The
 * tests then read the returned beans, plain HTTP responses or server.state tables.
 */
package com.example.yld.activitys.goods

import androidx.lifecycle.LiveData
import com.example.yld.activitys.goods.classify.GoodsClassifyViewModel
import com.example.yld.activitys.goods.detail.GoodsDetailViewModel
import com.example.yld.activitys.goods.list.GoodsListViewModel
import com.example.yld.beans.GoodsListGoodsBean
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import stubserver.Rows
import stubserver.State

/** The server's rules the goods screens rest on, through the screens' view models. */
class GoodsRulesTest : GoodsTest() {

    /**
     * observeForever hands over the current value at once if one is set, so got is cleared after
     * subscribing; otherwise a value from an earlier request would end the wait at once.
     */
    private fun <T> await(data: LiveData<T>, ask: () -> Unit): T {
        var got: T? = null
        data.observeForever { got = it }
        got = null // the value it held before
        ask()
        waitUntil { got != null }
        return got!!
    }

    private fun names(bean: GoodsListGoodsBean) = bean.list.map { it.titleA }

    @Test
    fun taobaoGoodsFilterSortAndPage() {
        val vm = GoodsListViewModel()
        // Arguments: type "2", no category, sort 4, page 1.
        var page = await(vm.sortGoods) { vm.getSortGoods("2", "", 4, 1) } // price, dearest first
        assertEquals(listOf("跑步鞋", "口红礼盒", "四件套纯棉", "保湿面霜", "收纳箱三件"), names(page))
        assertEquals("299.00", page.list[0].price)
        page = await(vm.sortGoods) { vm.getSortGoods("2", "512", 1, 1, "美妆") } // shop name matches; points, fewest first
        assertEquals(listOf("保湿面霜", "口红礼盒"), names(page))
        // Page 2 of the five matches is empty while count still reports 5, so all five fit on page
        // 1.
        page = await(vm.sortGoods) { vm.getSortGoods("2", "", 0, 2) }
        assertEquals(5, page.count)
        assertTrue(page.list.isEmpty())
    }

    @Test
    fun authorisationLinkGrantsTheChannelOnce() {
        login(CONSUMER) // consumer 11 has not authorised Taobao
        val detail = GoodsDetailViewModel()
        val link = await(detail.taobaoLink) { detail.getTaoLink() }
        val http = OkHttpClient()
        // Returns the status code and the body text; use closes the response.
        fun visit() = http.newCall(Request.Builder().url(link.url).build()).execute().use { it.code() to it.body()!!.string() }
        val (code, page) = visit()
        assertEquals(200, code)
        assertTrue(page.contains("淘宝授权成功"))
        val classify = GoodsClassifyViewModel()
        assertTrue(await(classify.authorize) { classify.getAuthorize(2) }.isKeepOnRecord)
        // The grant is stored on consumer 11's row as tbAuth = 1.
        assertEquals(1, Rows.integer(Rows.find(server.state.accounts(State.CONSUMER), "id", "11")!!, "tbAuth"))
        // A second visit gets 404, so a link grants only once.
        assertEquals(404, visit().first)
    }

    @Test
    fun authorisationIsTheConsumersOnly() {
        login(MERCHANT)
        val classify = GoodsClassifyViewModel()
        val shown = await(classify.authorize) { classify.getAuthorize(2) }
        // A merchant is refused with false and the message, not with an error.
        assertEquals(false to "请使用消费者账号", shown.isKeepOnRecord to shown.msg)
        GoodsDetailViewModel().getTaoLink() // no link for a merchant
        waitUntil { ShadowToast.getTextOfLatestToast() == "请使用消费者账号" }
        // Asking a merchant for a link adds no row to authLinks.
        assertTrue(server.state.table("authLinks").isEmpty())
    }
}
