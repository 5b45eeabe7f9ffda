/*
 * Shows one home tab's goods in a two-column grid, set up from the arguments that instance()
 * writes and initView() reads back. initView wires the list and two click paths, lazyLoad asks the
 * view model for this tab's goods, and initObserver turns each result into a new list and adds the
 * footer. Tapping a goods card opens the detail page with a built product URL, and the footer
 * button opens the goods list for this tab's name.
 */
package com.example.yld.activitys.main.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.activitys.goods.list.GoodsListActivity
import com.example.yld.databinding.MainHomeGoodsFragmentBinding
import com.example.yld.views.MyDividerItemDecoration
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt

class MainHomeGoodsFragment :
    BaseFragemnt<MainHomeGoodsFragmentBinding, MainHomeViewModel>({
        ViewModelProvider(
            it
        ).get(MainHomeViewModel::class.java)
    }) {
    companion object {
        /**
         * Stores the tab settings as fragment arguments, which Android keeps when it recreates the
         * fragment; initView reads them back under the same keys.
         */
        fun instance(isFirst: Boolean, type: String, name: String): MainHomeGoodsFragment {
            val fragment = MainHomeGoodsFragment()
            val bundle = Bundle()
            bundle.putBoolean("isFirst", isFirst)
            bundle.putString("type", type)
            bundle.putString("name", name)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val adapter by lazy { MainHomeGoodsAdapter() }

    // Inflated once with no parent, so this one view can be attached as the adapter's footer.
    private val footer by lazy { View.inflate(requireContext(), R.layout.main_home_goods_foot, null) }

    // These defaults apply when no arguments are set; isFirst true means the first load shows no
    // loading indicator.
    private var isFirst = true
    private var type = ""
    private var name = ""

    override fun layoutId(inflater: LayoutInflater, container: ViewGroup?): MainHomeGoodsFragmentBinding {
        val bd = MainHomeGoodsFragmentBinding.inflate(inflater, container, false)

        return bd
    }

    override fun initView() {
        arguments?.run {
            isFirst = getBoolean("isFirst", true)
            // Because of the string template, a missing argument becomes the text "null" rather
            // than a Kotlin null.
            type = "${getString("type")}"
            name = "${getString("name")}"
        }

        bd.rv.layoutManager = GridLayoutManager(
            requireContext(),
            2
        )
        bd.rv.addItemDecoration(MyDividerItemDecoration(requireContext(), 0))
        bd.rv.addItemDecoration(MyDividerItemDecoration(requireContext(), 1))
        bd.rv.adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            val activity = getActivity() as AppActivity
            // goodType 2 maps to goodsType "2" in the URL and every other value maps to "1"; for
            // example, goodType 3 with goodsId 10 yields goodsType=1&goodsId=10.
            val bundle = GoodsDetailActivity.getBundle("商品详情",
                "https://shop.example/app/#/productDetail?goodsType=${if (this@MainHomeGoodsFragment.adapter.getItem(position).goodType == 2) "2" else "1"}&goodsId=${this@MainHomeGoodsFragment.adapter.getItem(position).goodsId}",
                this@MainHomeGoodsFragment.adapter.getItem(position).titleA,
                this@MainHomeGoodsFragment.adapter.getItem(position).picurl)
            val intent = if (bundle != null) {
                Intent(activity, GoodsDetailActivity::class.java).putExtra("bundle", bundle)
            } else {
                Intent(activity, GoodsDetailActivity::class.java)
            }
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
            ActivityCompat.startActivity(activity, intent, options.toBundle())
        }

        footer.findViewById<Button>(R.id.btn)
            .setOnClickListener {
                val activity = getActivity() as AppActivity
                // The list screen is opened with the fixed first argument "2" and this tab's name.
                val bundle = GoodsListActivity.getBundle("2", name)
                val intent = if (bundle != null) {
                    Intent(activity, GoodsListActivity::class.java).putExtra("bundle", bundle)
                } else {
                    Intent(activity, GoodsListActivity::class.java)
                }
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
                ActivityCompat.startActivity(activity, intent, options.toBundle())
            }
    }

    override fun lazyLoad() {
        // Only tabs that are not first show the loading indicator; the observer dismisses it when
        // results arrive.
        if (!isFirst) {
            showLoading()
        }

        model.getTabGoodsList(type)
    }

    override fun initObserver() {
        model.tabGoodsList.observe(this) {
            dismissLoading()
            adapter.setList(it.modelList)

            // Each result replaces the whole list, and the footer is attached only when the
            // adapter has none yet, so it is added once.
            if (!adapter.hasFooterLayout()) {
                adapter.setFooterView(footer)
            }
        }
    }
}
