/*
 * Shows one category's goods in a two-column grid with sort tabs, pull-to-refresh and paging.
 * initView reads the type and id arguments and wires up the list, the refresh layout and the tab
 * clicks. lazyLoad then fetches page 1, and each answer posted to the view model's sortGoods
 * reaches the observer in initObserver, which replaces or appends rows. The fields page,
 * pageBeforeRefresh and sort are shared by the refresh listener, the tabs (through setCheck) and
 * httpError, so a failed request puts page back before the next load.
 */
package com.example.yld.activitys.goods.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.databinding.GoodsListFragmentBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt

class GoodsListFragment :
    BaseFragemnt<GoodsListFragmentBinding, GoodsListViewModel>({
        ViewModelProvider(it).get(GoodsListViewModel::class.java)
    }),
    View.OnClickListener {


    // Sort code sent with each request: 0 for the complex tab, 1 or 2 for integral, 3 or 4 for
    // price, 5 or 6 for sales; setCheck maps each code to tab colours and arrow icons.
    private var sort = 0
    private val adapter: GoodsListAdapter by lazy { GoodsListAdapter() }
    // Type "1" selects the first endpoint pair in GoodsListViewModel.getSortGoods; any other value
    // selects the second.
    private var type = "1"
    private var id = ""
    // page is the page last requested, counting from 1; pageBeforeRefresh keeps its value across a
    // pull-to-refresh so httpError can restore it if the refresh fails.
    private var page = 1
    private var pageBeforeRefresh = 1

    override fun layoutId(inflater: LayoutInflater, container: ViewGroup?) =
        GoodsListFragmentBinding.inflate(inflater, container, false)


    override fun initView() {
        // These arguments are set by instance(); without them the defaults above stay in use.
        arguments?.apply {
            type = getString("type").toString()
            id = getString("id").toString()
        }
        bd.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh starts the list over, so load-more is switched back on, since an empty
                // first page or a no-more-data answer may have turned it off.
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.resetNoMoreData()
                pageBeforeRefresh = page
                page = 1
                model.getSortGoods(type, id, sort, page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page moves ahead before the request and httpError steps it back on failure, e.g.
                // 3 becomes 4 and returns to 3.
                page++
                model.getSortGoods(type, id, sort, page)
            }

        })
        bd.rv.layoutManager = GridLayoutManager(requireContext(), 2)
        bd.rv.adapter = adapter.apply {
            // The adapter shows this view when it has no rows, such as after the observer sets an
            // empty page 1.
            setEmptyView(View.inflate(requireContext(), R.layout.empty_img, null).apply {
                findViewById<ImageView>(R.id.ivEmpty)
                    .setImageResource(R.drawable.pic_goods_list_empty)
                findViewById<TextView>(R.id.tvEmpty).text = "对不起，对应商品分类或筛选组合下没有商品"
            })
            setOnItemClickListener { _, _, position ->
                val appActivity = activity as AppActivity
                val bundle = GoodsDetailActivity.getBundle(
                    "商品详情",
                    String.format(
                        "https://mall.example/app/#/productDetail?goodsType=%s&goodsId=%s",
                        adapter.getItem(position).type,
                        adapter.getItem(position).id
                    ),
                    adapter.getItem(position).titleA,
                    adapter.getItem(position).picurl
                )
                // A null bundle from getBundle still opens the detail screen, only without the
                // extra.
                val intent = bundle?.let {
                    Intent(appActivity, GoodsDetailActivity::class.java).putExtra("bundle", it)
                } ?: Intent(appActivity, GoodsDetailActivity::class.java)
                ActivityCompat.startActivity(
                    appActivity,
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        appActivity,
                        *arrayOf<Pair<View, String>>()
                    ).toBundle()
                )
            }

        }
        bd.tvComplex.setOnClickListener(this)
        bd.llIntegral.setOnClickListener(this)
        bd.llPrice.setOnClickListener(this)
        bd.llSales.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bd.tvComplex -> {
                // The complex tab has one order, so tapping it while it is already chosen does not
                // reload.
                if (sort != 0) {
                    sort = 0
                    setCheck()
                }
            }
            bd.llIntegral -> {
                // Each further tap flips direction: the first tap on integral gives 2, the next
                // gives 1, then 2 again; price starts at 3 and sales at 6.
                sort = if (sort == 2) 1 else 2
                setCheck()
            }
            bd.llPrice -> {
                sort = if (sort == 3) 4 else 3
                setCheck()
            }
            bd.llSales -> {
                sort = if (sort == 6) 5 else 6
                setCheck()
            }
        }
    }

    override fun lazyLoad() {
        showLoading()
        model.getSortGoods(type, id, sort, page)
    }

    override fun initObserver() {
        model.sortGoods.observe(this) { bean ->
            dismissLoading()
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()
            // Any answer, even an empty one, makes the refresh layout visible if it was hidden.
            if (bd.refresh.visibility == View.INVISIBLE) {
                bd.refresh.visibility = View.VISIBLE
            }
            if (bean.list.isNullOrEmpty()) {
                // An empty page 1 clears the rows and turns off load-more; an empty later page
                // only marks the end and keeps what was loaded.
                if (page == 1) {
                    adapter.setList(arrayListOf())
                    bd.refresh.setEnableLoadMore(false)
                } else {
                    bd.refresh.setNoMoreData(true)
                }
            } else {
                if (page == 1) {
                    adapter.setList(bean.list)
                } else {
                    adapter.addData(bean.list)
                }
            }
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Undoes the step a failed load-more took, e.g. page 4 back to 3, so the next load-more
        // asks for 4 again.
        if (page > 1) {
            page--
        }
        // During a failed refresh page is 1, so the decrement above did nothing, and the page from
        // before the refresh comes back here.
        if (bd.refresh.isRefreshing) page = pageBeforeRefresh
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }

    companion object {
        /**
         * Builds the fragment with the type and id that initView reads back.
         */
        fun instance(type: String, id: String) = GoodsListFragment().also {
            it.arguments = Bundle().also {
                it.putString("type", type)
                it.putString("id", id)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // A request started by lazyLoad or setCheck may still be pending, so the loading indicator
        // is closed here rather than left up after the fragment stops.
        dismissLoading()
    }

    /**
     * 设置选中
     */
    private fun setCheck() {
        // The chosen tab gets c_f38a1d and the others c_33; for arrows, the odd code of each pair
        // shows the up icon and the even code shows the down icon.
        bd.tvComplex.setTextColor(
            ContextCompat.getColor(
                requireContext(), if (sort == 0)
                    R.color.c_f38a1d else R.color.c_33
            )
        )
        bd.tvIntegral.setTextColor(
            ContextCompat.getColor(
                requireContext(), if (sort == 1 || sort == 2)
                    R.color.c_f38a1d else R.color.c_33
            )
        )
        bd.tvPrice.setTextColor(
            ContextCompat.getColor(
                requireContext(), if (sort == 3 || sort == 4)
                    R.color.c_f38a1d else R.color.c_33
            )
        )
        bd.tvSales.setTextColor(
            ContextCompat.getColor(
                requireContext(), if (sort == 5 || sort == 6)
                    R.color.c_f38a1d else R.color.c_33
            )
        )
        bd.ivIntegral.setImageResource(
            if (sort == 1) R.drawable.pic_goods_arrow_up
            else if (sort == 2) R.drawable.pic_goods_arrow_down else R.drawable.pic_goods_arrow
        )
        bd.ivPrice.setImageResource(
            if (sort == 3) R.drawable.pic_goods_arrow_up
            else if (sort == 4) R.drawable.pic_goods_arrow_down else R.drawable.pic_goods_arrow
        )
        bd.ivSales.setImageResource(
            if (sort == 5) R.drawable.pic_goods_arrow_up
            else if (sort == 6) R.drawable.pic_goods_arrow_down else R.drawable.pic_goods_arrow
        )
        // A new order restarts at page 1, so load-more and the no-more-data mark are reset before
        // reloading, as in onRefresh.
        bd.refresh.setEnableLoadMore(true)
        bd.refresh.resetNoMoreData()
        showLoading()
        page = 1
        model.getSortGoods(type, id, sort, page)
    }

}
