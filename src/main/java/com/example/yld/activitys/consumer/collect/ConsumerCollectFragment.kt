/*
 * Shows one category of the user's saved favourites in a refreshable list and lets the user open
 * or unfavourite each entry. The category comes from the fragment arguments set by instance and is
 * read in initView before the lazily built adapter is first touched, so the adapter and every
 * request use the same value. The first load and pull-to-refresh both call the view model's list
 * request, and the list observer refills the adapter. The row button sends a favourite update, and
 * its observer removes the row at the position saved in index.
 */
package com.example.yld.activitys.consumer.collect

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailGoodsActivity
import com.example.yld.databinding.ConsumerCollectFragmentBinding
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt
import com.quasatix.common.utils.toast

class ConsumerCollectFragment :
    BaseFragemnt<ConsumerCollectFragmentBinding, ConsumerCollectViewModel>(
        { owner ->
            ViewModelProvider(owner)[ConsumerCollectViewModel::class.java]
        }
    ) {

    companion object {
        /**
         * Stores the category under the "type" key that initView reads; a fragment created without
         * this factory has no arguments and keeps the default category 1.
         */
        fun instance(type: Int): ConsumerCollectFragment {
            val fragment = ConsumerCollectFragment()
            val intent = Bundle()
            intent.putInt("type", type)
            fragment.arguments = intent

            return fragment
        }
    }

    // Lazy so the adapter is built on first use in initView, after type has been read from the
    // arguments; built at construction it would always get the default 1.
    private val adapter by lazy {
        ConsumerCollectAdapter(type = type)
    }

    private var type = 1

    // 点击的index
    private var index = 0

    override fun layoutId(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ConsumerCollectFragmentBinding.inflate(inflater, container, false)

    override fun initView() {
        arguments?.let {
            type = it.getInt("type")
        }

        // Pull-to-refresh reloads the same category; the list observer ends the refresh animation
        // when the reply arrives.
        bd.refresh.setOnRefreshListener {
            model.getCollectList(type)
        }

        bd.rv.layoutManager = LinearLayoutManager(requireContext())

        bd.rv.adapter = adapter.apply {
            val empty =
                View.inflate(requireContext(), R.layout.empty_text, null)
                    .apply {
                        findViewById<TextView>(R.id.tvEmpty).text = "暂无收藏"
                    }

            setEmptyView(empty)

            // Only these three child ids reach the child-click listener below; other taps in the
            // row are not delivered to it.
            addChildClickViewIds(
                R.id.clItem,
                R.id.ivMenu,
                R.id.btn
            )

            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.clItem -> {
                        // The category picks the detail screen: 1 opens a web page built from the
                        // item's type and ID, 2 a merchant goods screen, 3 a merchant screen, both
                        // with an empty table number and isCart false.
                        when (type) {
                            1 -> {
                                // Throws a ClassCastException if the host activity is not an
                                // AppActivity.
                                val appActivity = (activity) as AppActivity
                                val bundle = GoodsDetailActivity.getBundle(
                                    title = "商品详情",
                                    url = "https://shop.example/app/#/productDetail?goodsType=${
                                    this.getItem(
                                        position
                                    ).itemType
                                    }&goodsId=${this.getItem(position).itemID}",
                                    name = this.getItem(position).itemName,
                                    imgUrl = this.getItem(position).itemImgURL
                                )
                                // getBundle may return null, in which case the detail screen
                                // starts without the "bundle" extra.
                                val intent = bundle?.let {
                                    Intent(appActivity, GoodsDetailActivity::class.java)
                                        .putExtra("bundle", it)
                                } ?: Intent(appActivity, GoodsDetailActivity::class.java)
                                // Scene-transition options with no shared elements, so only the
                                // window transition applies.
                                val compat =
                                    ActivityOptionsCompat.makeSceneTransitionAnimation(appActivity)
                                ActivityCompat.startActivity(appActivity, intent, compat.toBundle())
                            }

                            2 -> {
                                val appActivity = (activity) as AppActivity
                                // isFood is true only for itemType 4; any other item type passes
                                // false.
                                val bundle = MerchantDetailGoodsActivity.getBundle(
                                    isFood = this.getItem(position).itemType == 4,
                                    isCart = false,
                                    goodsId = this.getItem(position).itemID,
                                    tableNum = "",
                                )
                                val intent = bundle?.let {
                                    Intent(appActivity, MerchantDetailGoodsActivity::class.java)
                                        .putExtra("bundle", it)
                                } ?: Intent(appActivity, MerchantDetailGoodsActivity::class.java)
                                val compat =
                                    ActivityOptionsCompat.makeSceneTransitionAnimation(appActivity)
                                ActivityCompat.startActivity(appActivity, intent, compat.toBundle())
                            }

                            3 -> {
                                val appActivity = (activity) as AppActivity
                                // Like category 2, but isFood is true only for itemType 6 and the
                                // ID goes in as merchantId.
                                val bundle = MerchantDetailActivity.getBundle(
                                    isFood = this.getItem(position).itemType == 6,
                                    isCart = false,
                                    merchantId = this.getItem(position).itemID,
                                    tableNum = "",
                                )
                                val intent = bundle?.let {
                                    Intent(appActivity, MerchantDetailActivity::class.java)
                                        .putExtra("bundle", it)
                                } ?: Intent(appActivity, MerchantDetailActivity::class.java)
                                val compat =
                                    ActivityOptionsCompat.makeSceneTransitionAnimation(appActivity)
                                ActivityCompat.startActivity(appActivity, intent, compat.toBundle())
                            }
                        }
                    }

                    R.id.btn -> {
                        // The position is saved before the request because the reply arrives later
                        // in initObserver, which removes adapter row index.
                        showLoading()
                        index = position
                        model.getCollect(
                            id = this.getItem(position).itemID,
                            itemType = this.getItem(position).itemType,
                            type = type
                        )
                    }

                    R.id.ivMenu -> {
                        // Rebinds only this row with payload 1; what the payload changes is
                        // decided by the adapter's partial bind.
                        notifyItemChanged(position, 1)
                    }
                }
            }
        }
    }

    override fun lazyLoad() {
        showLoading()

        model.getCollectList(type)
    }

    override fun initObserver() {
        model.getCollectList()
            .observe(this) {
                dismissLoading()

                bd.refresh.finishRefresh()

                // Reveals the refresh container on the first result; later results find it visible
                // and leave it.
                if (bd.refresh.isInvisible) {
                    bd.refresh.isInvisible = false
                }

                adapter.setList(it.list)
            }

        model.getCollect()
            .observe(this) {
                dismissLoading()

                toast("已取消收藏")

                // Removes the row saved at the tap; e.g. tapping the button at position 2 stores
                // index 2, and the success reply drops row 2.
                adapter.removeAt(index)
            }
    }

}
