/*
 * Shows the detail page for one offline consumer order and lets the user cancel it while it is
 * still pending. The order number comes in through the bundle built by getBundle. initData asks
 * the view model for the detail, and the offlineDetail observer fills the header, the summary and
 * the goods list. The order's state then picks the status icon, the labels, the button and the
 * status timeline. A cancel click calls getCancelOffline, and its observer reloads the detail and
 * posts a refresh event on the event bus.
 */
package com.example.yld.activitys.consumer.order.offline

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.example.yld.R
import com.example.yld.activitys.consumer.order.ConsumerOrderViewModel
import com.example.yld.beans.ConsumerOrderOfflineStatusBean
import com.example.yld.databinding.ConsumerOrderOfflineActivityBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseTitleActivity
import java.text.SimpleDateFormat

class ConsumerOrderOfflineActivity : BaseTitleActivity<ConsumerOrderOfflineActivityBinding, ConsumerOrderViewModel>({ConsumerOrderOfflineActivityBinding.inflate(it)}, {ViewModelProvider(it).get(ConsumerOrderViewModel::class.java)}) {

    companion object {
        /**
         * Builds the extras this screen expects; the "orderNo" key must match the one read in
         * initView.
         */
        fun getBundle(orderNo: String): Bundle {
            return Bundle().apply {
                putString("orderNo", orderNo)
            }
        }
    }

    // Lazy adapters are created on first use in initView and reused by every later detail update.
    private val adapter by lazy { ConsumerOrderOfflineAdapter() }
    private val goodsAdapter by lazy { ConsumerOrderOfflineGoodsAdapter() }

    private var orderNo = ""

    override fun initView() {
        setTitle("订单详情")

        // If the key is absent, getString gives null and toString turns it into the text "null",
        // which is then sent as the order number.
        bundle?.let { orderNo = it.getString("orderNo").toString() }

        bd.rvStatus.layoutManager = LinearLayoutManager(this)
        bd.rvStatus.adapter = adapter

        bd.rvGoods.layoutManager = LinearLayoutManager(this)
        bd.rvGoods.adapter = goodsAdapter

        // Loading stays on until the refreshed detail arrives, because the cancel observer reloads
        // the detail and only the detail observer dismisses it.
        bd.btn.setOnClickListener {
            showLoading()
            model.getCancelOffline(orderNo)
        }
    }

    // Relies on orderNo having been set in initView before this request is made.
    override fun initData() {
        showLoading()
        model.getOfflineDetail(orderNo)
    }

    override fun initObserver() {
        // Runs on each detail result, including the reload after a cancel, so every view is set
        // again each time.
        model.offlineDetail.observe(this){
            dismissLoading()

            bd.tvOrder.text = it.orderNumber
            bd.tvTable.text = it.table
            bd.tvIntegral.text = it.bonusPoints
            bd.tvDate.text = it.createrTime

            bd.tvOrderNum.text = it.orderNumber
            bd.tvOrderDate.text = it.createrTime
            bd.tvNum.text = "${it.goodsCount}件"
            bd.tvPrice.text = "¥${it.orderTotalPrices}"
            bd.tvMoney.text = "¥${it.orderTotalPrices}"
            bd.tvIntegral1.text = it.bonusPoints

            goodsAdapter.setList(it.orderGoodsList)

            // Only an exact match on these two state strings selects them; any other value,
            // including an unknown one, gets the pending layout with the cancel button.
            when (it.state) {
                "已奖励" -> {
                    Glide.with(this).load(R.drawable.pic_consumer_order_finish).into(bd.ivStatus)
                    bd.tvStatus.text = "已完成"
                    bd.tvMoneyName.text = "实付总额："
                    bd.btn.visibility = View.GONE
                    bd.tvMsg.visibility = View.GONE
                    bd.rvStatus.visibility = View.VISIBLE

                    // In the finished layout all five steps use the success icon, which the status
                    // adapter colors as done. Only the first and last steps carry a time, so it
                    // hides the date on the middle three.
                    adapter.setList(arrayListOf(
                        ConsumerOrderOfflineStatusBean("提交订单", it.createrTime, R.drawable.pic_consumer_order_success),
                        ConsumerOrderOfflineStatusBean("付款成功", "", R.drawable.pic_consumer_order_success),
                        ConsumerOrderOfflineStatusBean("商家确认", "", R.drawable.pic_consumer_order_success),
                        ConsumerOrderOfflineStatusBean("交易完成", "", R.drawable.pic_consumer_order_success),
                        ConsumerOrderOfflineStatusBean("获得积分", it.integralToUserTime, R.drawable.pic_consumer_order_success)
                    ))
                }
                "订单取消" -> {
                    Glide.with(this).load(R.drawable.pic_consumer_order_cancel).into(bd.ivStatus)
                    bd.tvStatus.text = "订单取消"
                    bd.tvMoneyName.text = "应付总额："
                    bd.btn.visibility = View.GONE
                    bd.tvMsg.visibility = View.GONE
                    // The timeline is hidden but not cleared, so it keeps whatever list it held
                    // before.
                    bd.rvStatus.visibility = View.GONE
                }
                else -> {
                    Glide.with(this).load(R.drawable.pic_consumer_order_clock).into(bd.ivStatus)
                    bd.tvStatus.text = "等待商家确认"
                    bd.tvMoneyName.text = "应付总额："
                    bd.btn.visibility = View.VISIBLE
                    bd.tvMsg.visibility = View.VISIBLE
                    bd.rvStatus.visibility = View.VISIBLE

                    // Parsing needs createrTime in exactly this pattern, for example "2023/01/05
                    // 14:30:00"; other text makes parse throw instead of returning.
                    val d =  SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(it.createrTime)
                    val date = d?.time ?: 0L

                    // cancelling is only possible once 24 hours have passed since the order was created
                    bd.btn.isEnabled = System.currentTimeMillis() - date > 24 * 60 * 60 * 1000

                    // Only the first step is marked done. The other steps show numbered icons, so
                    // the adapter draws them grey and without dates.
                    adapter.setList(arrayListOf(
                        ConsumerOrderOfflineStatusBean("提交订单", it.createrTime, R.drawable.pic_consumer_order_success),
                        ConsumerOrderOfflineStatusBean("付款成功", "", R.drawable.pic_consumer_order_num2),
                        ConsumerOrderOfflineStatusBean("商家确认", "", R.drawable.pic_consumer_order_num3),
                        ConsumerOrderOfflineStatusBean("交易完成", "", R.drawable.pic_consumer_order_num4),
                        ConsumerOrderOfflineStatusBean("获得积分", "", R.drawable.pic_consumer_order_num5)
                    ))
                }
            }

        }

        // Reloads this order and posts "ConsumerOrderOfflineRefresh" so that other screens
        // listening on the bus can refresh their own lists.
        model.cancelOffline.observe(this){
            model.getOfflineDetail(orderNo)
            LiveEventBus.get<String>("ConsumerOrderOfflineRefresh").post("")
        }
    }

}
