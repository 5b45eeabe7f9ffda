/*
 * Shows one merchant's goods in a two-column grid and lets the user add items to a shared cart.
 * The instance function packs flags and ids into arguments, and initView reads them back before
 * building the adapter. Tapping a cell opens MerchantDetailGoodsActivity with a scene transition.
 * Tapping its button adds the goods to YLDUtil.cartBean and posts a change event. lazyLoad asks
 * the view model for goods, and the observer hides loading, stores the merchant name and fills the
 * list.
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
import com.example.yld.R
import com.example.yld.beans.ConsumerCartBean
import com.example.yld.beans.ConsumerCartGoodsBean
import com.example.yld.databinding.MerchantDetailFragmentBinding
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt
import com.quasatix.common.utils.toast

class MerchantDetailFragment :
    BaseFragemnt<MerchantDetailFragmentBinding, MerchantDetailViewModel>(
        { ViewModelProvider(it).get(MerchantDetailViewModel::class.java) }
    ) {

    companion object {
        fun instance(
            isFood: Boolean,
            isCart: Boolean,
            merchantId: String,
            tableNum: String,
            sortId: String
        ) = MerchantDetailFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isFood", isFood)
                putBoolean("isCart", isCart)
                //商铺id
                putString("merchantId", merchantId)
                putString("tableNum", tableNum)
                putString("sortId", sortId)

            }
        }
    }

    override fun layoutId(inflater: LayoutInflater, container: ViewGroup?) =
        MerchantDetailFragmentBinding.inflate(inflater, container, false)

    private var isCart = false
    // Declared above isFood but built on first use, which is in initView after the arguments are
    // read. Touching it earlier would freeze the defaults, true for food and false for cart.
    private val adapter by lazy { MerchantDetailAdapter(isFood = isFood, isCart = isCart) }
    private var isFood = true
    private var merchantId = ""
    // Filled only from the goods response; it is copied into a newly created cart.
    private var merchantName = ""
    private var tableNum = ""
    private var sortId = ""

    override fun initView() {
        arguments?.let {
            isFood = it.getBoolean("isFood", true)
            isCart = it.getBoolean("isCart", false)
            // A missing key gives null, and toString turns that into the text "null", not an empty
            // string.
            merchantId = it.getString("merchantId").toString()
            tableNum = it.getString("tableNum").toString()
            sortId = it.getString("sortId").toString()


        }

        bd.rv.layoutManager = GridLayoutManager(requireContext(), 2)
        bd.rv.adapter = adapter.apply {
            this.setEmptyView(View.inflate(requireContext(), R.layout.empty_text, null))
        }.apply {
            this.setOnItemClickListener { _, _, position ->
                val activity = activity as AppActivity
                // The nullable result decides the launch: with a bundle it is sent as the "bundle"
                // extra, and without one the activity starts with no extras.
                val bundle = MerchantDetailGoodsActivity
                    .getBundle(isFood, isCart, this.getItem(position).goodsId, tableNum)
                bundle?.let {
                    ActivityCompat.startActivity(
                        activity,
                        Intent(activity, MerchantDetailGoodsActivity::class.java).putExtra(
                            "bundle", it
                        )
                        , ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
                    )
                } ?: ActivityCompat.startActivity(
                    activity,
                    Intent(activity, MerchantDetailGoodsActivity::class.java)
                    , ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
                )
            }

            // Only views registered here trigger the child-click listener below.
            addChildClickViewIds(R.id.btn) //要监听的子控件
            setOnItemChildClickListener { _, _, position ->
                if (isCart) {
                    val cartBean = YLDUtil.cartBean
                    // The existing cart is reused only for the same merchant. For example, a cart
                    // of two items from merchant A is replaced by a one-item cart when the user
                    // adds from merchant B.
                    if (cartBean != null && cartBean.merchantId == merchantId) {
                        val list = cartBean.list
                        // Items are matched by goods id. If one is found, its count goes up, for
                        // example 2 to 3; if not, a new entry starts at 1.
                        val t = list.indexOfFirst { it.goodsID == this.getItem(position).goodsId }
                        if (t == -1) {
                            list.add(
                                ConsumerCartGoodsBean(
                                    this.getItem(position).goodsId,
                                    1,
                                    this.getItem(position).goodsName,
                                    this.getItem(position).goodsMoneny,
                                    this.getItem(position).goodsImg,
                                    0.0,
                                    this.getItem(position).goodsfanbi,
                                    this.getItem(position).goodsfanli,
                                    this.getItem(position).clikUrl,
                                    "",
                                    false
                                )
                            )
                        } else {
                            //原有该食物 数量+1
                            list[t].goodsNumber += 1
                        }
                    } else {
                        //create cartbean
                        YLDUtil.cartBean = ConsumerCartBean(
                            merchantId,
                            merchantName,
                            tableNum,
                            arrayListOf(
                                ConsumerCartGoodsBean(
                                    this.getItem(position).goodsId,
                                    1,
                                    this.getItem(position).goodsName,
                                    this.getItem(position).goodsMoneny,
                                    this.getItem(position).goodsImg,
                                    0.0,
                                    this.getItem(position).goodsfanbi,
                                    this.getItem(position).goodsfanli,
                                    this.getItem(position).clikUrl,
                                    "",
                                    false
                                )
                            )
                        )
                    }
                    toast("商品已加入购物车")
                    // The empty payload carries nothing; subscribers only learn that the cart
                    // changed.
                    LiveEventBus.get<String>("CartGoodsChange").post("")
                } else toast("请扫描餐桌二维码下单")
            }

        }
    }

    override fun lazyLoad() {
        showLoading()
        // The result comes back through the merchantGoods observer registered in initObserver.
        model.getMerchantGoods(merchantId, sortId)

    }

    override fun initObserver() {
        // Observing with the fragment as owner means updates stop once the fragment's lifecycle is
        // destroyed.
        model.merchantGoods.observe(this) {
            dismissLoading()
            merchantName = it.model.mertchntname
            bd.rv.visibility = View.VISIBLE
            // Replaces the whole list; an empty goods list shows the empty view set in initView.
            adapter.setList(it.model.goodsList)
        }
    }

}
