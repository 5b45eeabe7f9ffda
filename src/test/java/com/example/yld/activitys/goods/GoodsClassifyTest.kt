/*
 * Checks the goods category screen for two channels, launched through GoodsTest's start with the
 * bundle from GoodsClassifyActivity.getBundle. For channel 1 with a logged-in consumer, it reads
 * the category header and the sectioned goods list as beans. It then follows a category to the
 * goods list and the title search icon to the search screen. For channel 2, the search icon first
 * sends a logged-out user to login. Once logged in without that channel's authorisation, it shows
 * a toast and starts nothing.
 */
package com.example.yld.activitys.goods

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.R
import com.example.yld.activitys.goods.classify.GoodsClassifyActivity
import com.example.yld.activitys.goods.list.GoodsListActivity
import com.example.yld.activitys.goods.search.GoodsSearchActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.beans.GoodsClassifyGoodsListBean
import com.example.yld.beans.GoodsClassifyItemBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class GoodsClassifyTest : GoodsTest() {

    @Test
    fun pddChannelShowsCategoriesSectionsAndOpensSearch() {
        login(CONSUMER) // consumer 11 has authorised PDD
        val act = start<GoodsClassifyActivity>(GoodsClassifyActivity.getBundle(1))
        val head = act.findViewById<RecyclerView>(R.id.rvHead)
        waitUntil { rows(head).isNotEmpty() && rows(act.bd.rv).isNotEmpty() }
        assertEquals("拼多多", act.findViewById<TextView>(R.id.tvTitle).text)
        // Rows from this helper are cast to beans, so the test compares bean fields rather than
        // shown text.
        assertEquals(listOf("女装", "食品", "数码"), rows(head).map { (it as GoodsClassifyItemBean).titleA })
        assertEquals(View.GONE, act.findViewById<View>(R.id.ciHead).visibility) // one page: no dots
        val sections = rows(act.bd.rv).map { it as GoodsClassifyGoodsListBean }
        assertEquals(listOf("女装", "食品", "数码"), sections.map { it.titleA })
        // best sellers first, points text and price as the card shows them
        assertEquals(listOf("针织开衫", "法式碎花连衣裙"), sections[0].proList.map { it.titleA })
        // The first best seller's points line is held in tieleB.
        assertEquals("约返6积分", sections[0].proList[0].tieleB)

        // a category opens its goods list
        clickRow(head, 1)
        val list = shadowOf(act).nextStartedActivity
        assertEquals(GoodsListActivity::class.java.name, list.component!!.className)
        // Header row 1, the 食品 category, passes its id 502 as tabId.
        assertEquals("502", list.getBundleExtra("bundle")!!.getString("tabId"))

        act.findViewById<ImageView>(R.id.ivTitleRight).performClick()
        // The click does not start the search screen at once, so the test waits for the start to
        // appear.
        waitUntil { shadowOf(act).peekNextStartedActivity() != null }
        val search = shadowOf(act).nextStartedActivity
        assertEquals(GoodsSearchActivity::class.java.name, search.component!!.className)
        assertEquals(true, search.getBundleExtra("bundle")!!.getBoolean("isPdd"))
    }

    @Test
    fun searchNeedsLoginAndTheChannelsAuthorisation() {
        // Without a login, the search icon opens the login screen.
        var act = start<GoodsClassifyActivity>(GoodsClassifyActivity.getBundle(2))
        assertEquals("淘宝", act.findViewById<TextView>(R.id.tvTitle).text)
        act.findViewById<ImageView>(R.id.ivTitleRight).performClick()
        assertEquals(SettingLoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)

        login(CONSUMER) // consumer 11 has not authorised Taobao
        act = start<GoodsClassifyActivity>(GoodsClassifyActivity.getBundle(2))
        act.findViewById<ImageView>(R.id.ivTitleRight).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先在“我的”页面完成淘宝授权", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity is null, so the refused search started no activity.
        assertEquals(null, shadowOf(act).nextStartedActivity)
    }
}
