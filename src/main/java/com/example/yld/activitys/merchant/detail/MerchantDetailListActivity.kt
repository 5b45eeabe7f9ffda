/*
 * Reads the merchant and its mode flags from the bundle, then asks MerchantDetailViewModel for the
 * merchant's goods classes. It builds one MerchantDetailListFragment per class, behind a "全部" page
 * whose class id is empty, and gives every page the same flags. The classes are also kept in list
 * so the more button can hand them to GoodsSortActivity. A tab index arriving on "GoodsSortResult"
 * then selects that tab. The item count and the cart badge follow LiveEventBus keys posted
 * elsewhere.
 */
package com.example.yld.activitys.merchant.detail

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.yld.activitys.consumer.cart.ConsumerCartActivity
import com.example.yld.activitys.goods.sort.GoodsSortActivity
import com.example.yld.beans.GoodsListSortItemBean
import com.example.yld.databinding.MerchantDetailListActivityBinding
import com.example.yld.views.SlidingPagerAdapter
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseActivity
import com.quasatix.common.utils.statusBarHeight

/**
 * All goods of a merchant, paged, one tab per goods class after "全部" (opened by "查看全部" on the
 * merchant page).
 */
class MerchantDetailListActivity : BaseActivity<MerchantDetailListActivityBinding, MerchantDetailViewModel>(
    MerchantDetailListActivityBinding::inflate,
    { ViewModelProvider(it).get(MerchantDetailViewModel::class.java) }
), View.OnClickListener {

    companion object {
        fun getBundle(isFood: Boolean, isCart: Boolean, merchantId: String, merchantName: String, tableNum: String) =
            Bundle().apply {
                putBoolean("isFood", isFood)
                putBoolean("isCart", isCart)
                putString("merchantId", merchantId)
                putString("merchantName", merchantName)
                putString("tableNum", tableNum)
            }
    }

    // These defaults apply when the bundle is missing. Whatever values these fields end up with
    // are passed unchanged to every page.
    private var isFood = true
    private var isCart = false
    private var merchantId = ""
    private var merchantName = ""
    private var tableNum = ""
    // Holds the classes of the latest answer, in the same order as the tabs that follow "全部". It
    // is cleared and refilled on each answer.
    private val list = ArrayList<GoodsListSortItemBean>()

    override fun initView() {
        bd.bar.layoutParams.height = statusBarHeight()
        bundle?.let {
            isFood = it.getBoolean("isFood", true)
            isCart = it.getBoolean("isCart", false)
            merchantId = it.getString("merchantId").orEmpty()
            merchantName = it.getString("merchantName").orEmpty()
            tableNum = it.getString("tableNum").orEmpty()
        }
        bd.tvTitle.text = merchantName
        // The cart button shows only in cart mode. The badge count is still kept up to date in
        // either mode.
        bd.clCart.visibility = if (isCart) VISIBLE else GONE
        showCart()
        bd.ivBack.setOnClickListener(this)
        bd.clCart.setOnClickListener(this)
        bd.ivMore.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            bd.ivBack -> ActivityCompat.finishAfterTransition(this)
            bd.clCart -> startActivity<ConsumerCartActivity>()
            // Hands over the classes of the last answer. Before any answer arrives, the list is
            // empty.
            bd.ivMore -> startActivity<GoodsSortActivity>(GoodsSortActivity.getBundle(list))
        }
    }

    override fun initData() {
        model.getMerchantSort(merchantId)
    }

    override fun initObserver() {
        // Each answer rebuilds all pages and returns to the first tab. list is cleared first so
        // that a repeated answer does not double the classes.
        model.merchantSort.observe(this) { bean ->
            val fragments = arrayListOf<Fragment>(MerchantDetailListFragment.instance(isFood, isCart, merchantId, merchantName, tableNum, ""))
            val titles = arrayListOf("全部")
            list.clear()
            bean.list.forEach {
                fragments.add(MerchantDetailListFragment.instance(isFood, isCart, merchantId, merchantName, tableNum, it.id))
                titles.add(it.categoryName)
                // A class without a picture is stored with an empty string.
                list.add(GoodsListSortItemBean(it.picurl.orEmpty(), "", it.id, it.categoryName))
            }
            bd.vp.adapter = SlidingPagerAdapter(supportFragmentManager, fragments, titles)
            bd.tab.setViewPager(bd.vp)
            bd.tab.currentTab = 0
        }
        // The total comes from whichever page posts it.
        LiveEventBus.get<Int>("MerchantDetailListNum").observe(this) { bd.tvNum.text = "共${it}件商品" }
        // A choice made on another screen selects a tab here by its index.
        LiveEventBus.get<Int>("GoodsSortResult").observe(this) { bd.tab.currentTab = it }
        // Any cart change posted elsewhere redraws the badge from YLDUtil.cartBean.
        LiveEventBus.get<String>("CartGoodsChange").observe(this) { showCart() }
    }

    // The badge counts the cart's distinct goods and hides when there are none.
    private fun showCart() {
        // A null cart or a null list counts as 0, so having no cart yet hides the badge.
        val size = YLDUtil.cartBean?.list?.size ?: 0
        bd.tvCart.visibility = if (size > 0) VISIBLE else GONE
        bd.tvCart.text = size.toString()
    }
}
