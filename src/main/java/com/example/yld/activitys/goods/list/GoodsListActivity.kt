/*
 * Shows a tabbed pager of goods-list fragments for one goods type. The type and an optional tab id
 * are read from the bundle that getBundle builds. The activity then asks the view model for sort
 * categories and builds a fixed "全部" tab plus one tab per category, opening on the tab whose ID
 * equals tabId. The more button passes the current category list to GoodsSortActivity, and the
 * chosen tab comes back as an Int on the LiveEventBus key "GoodsSortResult".
 */
package com.example.yld.activitys.goods.list

import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.yld.activitys.goods.sort.GoodsSortActivity
import com.example.yld.beans.GoodsListSortItemBean
import com.example.yld.databinding.GoodsListActivityBinding
import com.example.yld.views.SlidingPagerAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseTitleActivity

class GoodsListActivity : BaseTitleActivity<GoodsListActivityBinding, GoodsListViewModel>(
    GoodsListActivityBinding::inflate,
    { owner -> ViewModelProvider(owner).get(GoodsListViewModel::class.java) },
) {
    /**
     * 传过来的参数
     */
    private var type = "1"
    private var tabId = ""
    private val list = arrayListOf<GoodsListSortItemBean>()
    override fun initView() {
        bundle?.run {
            // The string template turns a missing key into the text "null" rather than a null
            // value, so type and tabId are never null.
            type = "${getString("type")}"
            tabId = "${getString("tabId")}"
        }
        // Only the exact value "1" selects the first label; any other value, including "null",
        // selects the other one.
        setTitle("${if (type == "1") "拼多多" else "淘宝"}商品")
        bd.ivMore.setOnClickListener {
            // getBundle may return null, for example before any categories have arrived, and in
            // that case the activity is started without the bundle extra.
            val intent = GoodsSortActivity.getBundle(list)?.let {
                Intent(this, GoodsSortActivity::class.java).putExtra("bundle", it)
            } ?: Intent(this, GoodsSortActivity::class.java)
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            ActivityCompat.startActivity(this, intent, compat.toBundle())
        }
    }

    override fun initData() {
        model.getGoodsSorts(type)
    }

    override fun initObserver() {
        model.goodsSorts.observe(this) {
            // Every emission replaces the contents of list, and list is what the sort
            // screen receives.
            list.clear()
            list.addAll(it.list)
            val fragments = arrayListOf<Fragment>()
            val titles = arrayListOf<String>()
            // position counts categories from 1 because index 0 is the "全部" tab. For example, if
            // tabId equals the second category's ID, index becomes 2. If nothing matches, index
            // stays 0.
            var position = 0
            var index = 0
            fragments.add(GoodsListFragment.instance(type, ""))
            titles.add("全部")
            it.list.forEach { sort ->
                position++
                fragments.add(GoodsListFragment.instance(type, sort.ID))
                titles.add(sort.titleA)
                // If several categories share the same ID, the last one wins.
                if (tabId == sort.ID) {
                    index = position
                }
            }
            bd.vp.adapter = SlidingPagerAdapter(supportFragmentManager, fragments, titles)
            bd.tab.setViewPager(bd.vp)
            bd.tab.currentTab = index
        }
        // The received Int is used directly as a tab index, where 0 is the "全部" tab and the k-th
        // category is tab k.
        LiveEventBus.get<Int>("GoodsSortResult").observe(this) {
            bd.tab.currentTab = it
        }
    }
    companion object {
        /**
         * type 1.拼多多，其他为淘宝
         * tabId 分类ID
         */
        fun getBundle(type: String, tabId: String): Bundle {
            // These keys must stay the same as the ones initView reads back.
            return Bundle().apply {
                putString("type", type)
                putString("tabId", tabId)
            }
        }
    }
}
