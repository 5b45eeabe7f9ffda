/*
 * Each page reads its channel and category from its arguments and listens to the activity's
 * keyword. A new keyword or a change of order calls load(1), and the refresh layout calls load(1)
 * or load(page + 1). Answers arrive on the view model's sortGoods; there, page decides between
 * replacing and appending the list, and an empty page ends load-more. httpError steps page back so
 * that a failed load-more can be retried with the same number. The page must sit inside a
 * GoodsSearchActivity, because it casts its activity to reach keyword.
 */
package com.example.yld.activitys.goods.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.activitys.goods.list.GoodsListAdapter
import com.example.yld.activitys.goods.list.GoodsListViewModel
import com.example.yld.databinding.GoodsSearchFragmentBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt

/**
 * One page of the goods search: the goods of a category ("type" channel, "id" category, "" = all)
 * matching the activity's keyword, in a sortable 2-column grid paged 20 at a time.
 */
class GoodsSearchFragment : BaseFragemnt<GoodsSearchFragmentBinding, GoodsListViewModel>({
    ViewModelProvider(it).get(GoodsListViewModel::class.java)
}) {

    companion object {
        fun instance(type: String, id: String) = GoodsSearchFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putString("id", id)
            }
        }
    }

    private val adapter by lazy { GoodsListAdapter() }
    // This is the current order code (see sortBy). It stays 0 until a sort header is tapped.
    private var sort = 0
    // This is the page number last asked for. The observer reads it to tell a first page, which
    // replaces the list, from a later one, which is appended.
    private var page = 1
    // The keyword stays empty until the activity publishes a search. sortBy reloads only once it
    // is set.
    private var keyword = ""

    override fun layoutId(inflater: LayoutInflater, container: ViewGroup?) =
        GoodsSearchFragmentBinding.inflate(inflater, container, false)

    override fun initView() {
        bd.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = load(1)
            // Pull-up asks for the next page, for example page 3 after pages 1 and 2. page moves
            // forward before the answer comes back.
            override fun onLoadMore(refreshLayout: RefreshLayout) = load(page + 1)
        })
        bd.rv.layoutManager = GridLayoutManager(requireContext(), 2)
        bd.rv.adapter = adapter.apply {
            setEmptyView(View.inflate(requireContext(), R.layout.empty_img, null).apply {
                findViewById<ImageView>(R.id.ivEmpty).setImageResource(R.drawable.pic_goods_list_empty)
                findViewById<TextView>(R.id.tvEmpty).text = "没有找到相关商品"
            })
            // Opens the detail web page for the tapped goods, building its link from the item's
            // type and id. The cast requires the host to be an AppActivity.
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                (activity as AppActivity).startActivity(
                    GoodsDetailActivity::class.java, GoodsDetailActivity.getBundle(
                        "商品详情",
                        "https://shop.example/app/#/productDetail?goodsType=${item.type}&goodsId=${item.id}",
                        item.titleA,
                        item.picurl
                    )
                )
            }
        }
        // Tapping the complex header while it is already active does nothing, so the same order is
        // not reloaded.
        bd.tvComplex.setOnClickListener { if (sort != 0) sortBy(0) }
        // Repeated taps on one header switch between its two codes, starting from the second.
        // Integral goes 2, then 1, then 2; price goes 3 then 4; sales goes 6 then 5.
        bd.llIntegral.setOnClickListener { sortBy(if (sort == 2) 1 else 2) }
        bd.llPrice.setOnClickListener { sortBy(if (sort == 3) 4 else 3) }
        bd.llSales.setOnClickListener { sortBy(if (sort == 6) 5 else 6) }
    }

    override fun initObserver() {
        (requireActivity() as GoodsSearchActivity).keyword.observe(viewLifecycleOwner) {
            keyword = it
            showLoading()
            load(1)
        }
        model.sortGoods.observe(viewLifecycleOwner) {
            dismissLoading()
            bd.refresh.isVisible = true
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()
            // At this point page still holds the number of the request that answered. Page 1
            // replaces the list and any later page appends to it.
            if (page == 1) adapter.setList(it.list) else adapter.addData(it.list)
            // An empty page turns load-more off until the next load(1) resets it.
            if (it.list.isEmpty()) bd.refresh.setNoMoreData(true)
        }
    }

    /** Asks for page p of the current keyword and order; page 1 starts the list anew. */
    private fun load(p: Int) {
        page = p
        // Clearing the no-more-data flag lets a new search or order page again after an earlier
        // list ran out.
        if (p == 1) bd.refresh.resetNoMoreData()
        model.getSortGoods(arguments?.getString("type").orEmpty(), arguments?.getString("id").orEmpty(), sort, p, keyword)
    }

    /** Sort code: 0 complex, 1/2 integral up/down, 3/4 price up/down, 5/6 sales up/down. */
    private fun sortBy(s: Int) {
        sort = s
        // The active header is drawn in c_f38a1d and the others in c_33.
        fun color(on: Boolean) = ContextCompat.getColor(requireContext(), if (on) R.color.c_f38a1d else R.color.c_33)
        bd.tvComplex.setTextColor(color(s == 0))
        // Each triple pairs a header with its ascending code; its descending code is that code +
        // 1. For s = 4, the price header lights up with the down arrow, and the other two show the
        // neutral arrow.
        listOf(Triple(bd.tvIntegral, bd.ivIntegral, 1), Triple(bd.tvPrice, bd.ivPrice, 3), Triple(bd.tvSales, bd.ivSales, 5))
            .forEach { (tv, iv, up) ->
                tv.setTextColor(color(s == up || s == up + 1))
                iv.setImageResource(
                    when (s) {
                        up -> R.drawable.pic_goods_arrow_up
                        up + 1 -> R.drawable.pic_goods_arrow_down
                        else -> R.drawable.pic_goods_arrow
                    }
                )
            }
        // Without a keyword, only the headers change. The chosen order is then used by the first
        // search.
        if (keyword.isNotEmpty()) {
            showLoading()
            load(1)
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Undoes the step made by load(page + 1). A failed page 3 leaves page at 2, so the next
        // pull asks for 3 again. A failed page 1 keeps page at 1.
        if (page > 1) page--
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }

    override fun onStop() {
        super.onStop()
        // Hides the loading dialog if the page stops while a request is still out.
        dismissLoading()
    }
}
