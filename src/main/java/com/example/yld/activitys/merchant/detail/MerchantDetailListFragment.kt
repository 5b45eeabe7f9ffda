/*
 * Shows one merchant's goods for a given sort in a two-column grid that pages through results with
 * pull-to-refresh and load-more. The companion's instance packs the merchant, table and mode flags
 * into arguments, and initView reads them before the adapter is first touched. Every fetch goes
 * through model.getGoodsList with the current page, and the goodsList observer either replaces or
 * appends rows depending on whether page is 1. httpError rolls page back so a failed request can
 * be retried. Tapping an item's button adds the goods to the shared YLDUtil.cartBean, but only
 * when the cart flag is set.
 */
package com.example.yld.activitys.merchant.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.yld.R
import com.example.yld.beans.ConsumerCartBean
import com.example.yld.beans.ConsumerCartGoodsBean
import com.example.yld.databinding.MerchantDetailListFragmentBinding
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt
import com.quasatix.common.utils.toast

class MerchantDetailListFragment :
    BaseFragemnt<MerchantDetailListFragmentBinding, MerchantDetailViewModel>(ModelFactory = {
        ViewModelProvider(
            it
        ).get(MerchantDetailViewModel::class.java)
    }) {
    companion object {
        /**
         * Builds the fragment with its settings stored as arguments rather than constructor
         * fields, so that initView can read them back.
         */
        fun instance(
            isFood: Boolean,
            isCart: Boolean,
            merchantId: String,
            merchantName: String,
            tableNum: String,
            sortId: String
        ): MerchantDetailListFragment {
            val fragment = MerchantDetailListFragment()

            val bundle = Bundle()
            // These keys must match the ones read in initView; a key that is missing falls back to
            // the defaults given there.
            bundle.putBoolean("isFood", isFood)
            bundle.putBoolean("isCart", isCart)
            bundle.putString("merchantId", merchantId)
            bundle.putString("merchantName", merchantName)
            bundle.putString("tableNum", tableNum)
            bundle.putString("sortId", sortId)
            fragment.arguments = bundle

            return fragment
        }
    }


    private var isCart: Boolean = false
    private val adapter: MerchantDetailListAdapter by lazy { (MerchantDetailListAdapter(isFood = isFood, isNeedCart = isCart)) }
    private var isFood = true
    private var merchantId = ""
    private var merchantName = ""
    private var tableNum = ""
    private var sortId = ""
    private var page = 1
    // Holds the page reached before a refresh so that httpError can restore it if the refresh
    // fails.
    private var pageBeforeRefresh = 1

    override fun layoutId(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MerchantDetailListFragmentBinding {
        return MerchantDetailListFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView() {

        arguments?.let { bundle ->
            isFood = bundle.getBoolean("isFood", true)
            isCart = bundle.getBoolean("isCart", false)
            // A missing string key gives null, and Kotlin's nullable toString turns that into the
            // text "null", not an empty string.
            merchantId = bundle.getString("merchantId").toString()
            merchantName = bundle.getString("merchantName").toString()
            tableNum = bundle.getString("tableNum").toString()
            sortId = bundle.getString("sortId").toString()
        }

        bd.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Undoes the states set by the observer: an empty first page turns load-more off,
                // and an empty later page marks no more data.
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.resetNoMoreData()
                pageBeforeRefresh = page
                page = 1
                model.getGoodsList(isFood, merchantId, sortId, page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is advanced before the request; if the request fails, httpError steps it
                // back.
                page += 1
                model.getGoodsList(isFood, merchantId, sortId, page)
            }
        })
        // Two goods per row.
        bd.rv.layoutManager = GridLayoutManager(requireContext(), 2)
        bd.rv.adapter = adapter.apply {
            setEmptyView(View.inflate(requireContext(), R.layout.empty_text, null))
            setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, p: Int ->
                val bundle = MerchantDetailGoodsActivity.getBundle(
                    isFood = isFood,
                    isCart = isCart,
                    goodsId = getItem(p).goodsId,
                    tableNum = tableNum
                )

                // The cast requires the host activity to be an AppActivity; any other host throws
                // here.
                val appActivity = activity as AppActivity
                val intent = Intent(appActivity, MerchantDetailGoodsActivity::class.java).apply {
                    if (bundle != null) {
                        putExtra("bundle", bundle)
                    }
                }
                // Starts the detail activity with a scene transition tied to the host activity.
                val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(appActivity)
                ActivityCompat.startActivity(appActivity, intent, compat.toBundle())
            }
            // Only taps on R.id.btn inside an item reach the child click listener below.
            addChildClickViewIds(R.id.btn)
            setOnItemChildClickListener { _: BaseQuickAdapter<*, *>?, _: View?, p: Int ->
                if (isCart) {
                    run {
                        // Same merchant: add to the existing cart; otherwise start a new cart
                        YLDUtil.cartBean?.let {
                            // The cart holds one merchant only, so goods are merged only when the
                            // merchant ids match.
                            if (it.merchantId == merchantId) {
                                YLDUtil.cartBean?.let { cart ->
                                    val index = cart.list.indexOfFirst {
                                        it.goodsID == getItem(p).goodsId
                                    }

                                    // A goods id not yet in the cart is added with a count of 1;
                                    // if it is already there, its count goes up by one, so three
                                    // taps on the same item give one entry with goodsNumber 3.
                                    if (index == -1) {
                                        cart.list.add(
                                            ConsumerCartGoodsBean(
                                                getItem(p).goodsId,
                                                goodsNumber = 1,
                                                getItem(p).goodsName,
                                                getItem(p).goodsMoneny,
                                                getItem(p).goodsImg,
                                                0.0,
                                                getItem(p).goodsfanbi,
                                                getItem(p).goodsfanli,
                                                getItem(p).clikUrl,
                                                "",
                                                false
                                            )
                                        )
                                    } else {
                                        cart.list[index].goodsNumber += 1
                                    }
                                }

                                // Leaves run so the merged cart is not replaced by the code below.
                                return@run
                            }

                        }

                        // Runs when there is no cart or the cart belongs to another merchant, and
                        // replaces the whole cart, dropping any goods from the previous merchant.
                        YLDUtil.cartBean = (
                            ConsumerCartBean(
                                merchantId = merchantId,
                                merchantName = merchantName,
                                merchantTable = tableNum,
                                list = ArrayList<ConsumerCartGoodsBean>().apply {
                                    add(
                                        ConsumerCartGoodsBean(
                                            getItem(p).goodsId,
                                            goodsNumber = 1,
                                            getItem(p).goodsName,
                                            getItem(p).goodsMoneny,
                                            getItem(p).goodsImg,
                                            0.0,
                                            getItem(p).goodsfanbi,
                                            getItem(p).goodsfanli,
                                            getItem(p).clikUrl,
                                            "",
                                            false
                                        )
                                    )
                                }
                            )
                        )
                    }

                    toast("商品已加入购物车")
                    // Posts an empty string under the CartGoodsChange key after either path, so
                    // subscribers to that key are notified that the cart changed.
                    LiveEventBus.get<String>("CartGoodsChange").post("")
                } else {
                    // Without the cart flag, tapping the button changes nothing and only shows a
                    // toast.
                    toast("请扫描餐桌二维码下单")
                }
            }
        }
    }

    override fun lazyLoad() {
        // Runs the first fetch with page at its initial value of 1; the spinner is dismissed by
        // the goodsList observer.
        showLoading()
        model.getGoodsList(isFood, merchantId, sortId, page)
    }

    override fun initObserver() {
        // Handles the result of every request (first load, refresh and load-more) and stops both
        // refresh indicators before applying it.
        model.goodsList.observe(this)
        {
            dismissLoading()
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()
            // Reveals the refresh layout once any result has arrived, if it is still invisible.
            if (bd.refresh.visibility == View.INVISIBLE)
                bd.refresh.visibility = View.VISIBLE
            if (it.isNullOrEmpty()) {
                // An empty first page clears the list so the empty view shows, and turns load-more
                // off; an empty later page only marks the end of the data.
                if (page == 1) {
                    adapter.setList(ArrayList())
                    bd.refresh.setEnableLoadMore(false)
                } else {
                    bd.refresh.setNoMoreData(true)
                }
            } else {
                // page is 1 after a refresh or the first load, so the list is replaced; any other
                // page is appended to the rows already shown.
                if (page == 1)
                    adapter.setList(it)
                else
                    adapter.addData(it)

            }

        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // A failed load-more rolls page back so the next pull asks for the same page again; page
        // never goes below 1. A failed refresh restores the page the shown list had reached.
        if (bd.refresh.isRefreshing) {
            page = pageBeforeRefresh
        } else if (page > 1) {
            page -= 1
        }
        // Passing false ends both indicators in their failed state, whichever of the two was
        // running.
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)

    }

}
