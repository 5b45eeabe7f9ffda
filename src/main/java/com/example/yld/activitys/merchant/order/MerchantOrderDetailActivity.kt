/*
 * Shows one merchant order, fetched by its id, and lets the merchant cancel it, confirm it or
 * grant points, depending on the order's state. The id arrives in the launch bundle built by
 * getBundle, and initView stores it. initData then requests the detail from
 * MerchantOrderViewModel, and the detail observer repaints the status, buttons, fields, goods list
 * and points dialog. Each action shows loading and calls the model. Its observer then dismisses
 * loading, toasts the reply, reloads the detail and posts on the MerchantOrderChange bus key.
 */
package com.example.yld.activitys.merchant.order

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.example.yld.R
import com.example.yld.databinding.MerchantOrderDetailActivityBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast

/**
 * 订单详情
 */
class MerchantOrderDetailActivity :
    BaseTitleActivity<MerchantOrderDetailActivityBinding, MerchantOrderViewModel>(
        MerchantOrderDetailActivityBinding::inflate,
        { ViewModelProvider(it).get(MerchantOrderViewModel::class.java) }

    ), View.OnClickListener {

    //弹窗
    private val dialog by lazy {
        // Built on first use only. Confirming inside the popup starts the points request, and the
        // popup stays open until that request's observer or httpError dismisses it.
        MerchantOrderDetailDialog(this,
            object : MerchantOrderDetailDialog.OnClickListener {
                override fun onClick() {
                    showLoading()
                    //发放积分
                    model.getIntegralSure(orderId)
                }
            }).also { XPopup.Builder(this).asCustom(it) }
    }

    //Adapter
    private val adapter by lazy { MerchantOrderDetailAdapter() }

    // Stays empty until initView reads the bundle, and every model request below sends this value.
    var orderId: String = ""

    companion object {
        /**
         * The key written here must match the one initView reads.
         */
        fun getBundle(orderId: String): Bundle {
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            return bundle
        }
    }

    override fun initView() {
        setTitle("订单详情")
        // orderId must be set here before initData sends the first detail request.
        bundle?.let { orderId = it.getString("orderId").toString() }
        bd.rv.layoutManager = LinearLayoutManager(this)
        bd.rv.adapter = adapter

        bd.btnCancel.setOnClickListener(this)
        bd.btnSure.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {

            bd.btnCancel -> {
                // The cancel button also serves as the points button, and its label, set by the
                // detail observer, picks the action. With "取消订单" it cancels the order, and any
                // other label opens the points dialog.
                if (bd.btnCancel.text.toString() == "取消订单") {
                    showLoading()
                    //取消订单
                    model.getOrderCancel(orderId)
                } else {
                    dialog.show()
                }
            }

            bd.btnSure -> {
                showLoading()
                //订单确认
                model.getOrderSure(orderId)
            }

        }
    }

    override fun initData() {
        showLoading()
        model.getOrderDetail(orderId)
    }

    override fun initObserver() {
        model.getOrderDetail().observe(this) {
            dismissLoading()
            // For example, "待付款" or "待确认" shows both cancel and confirm, while "已奖励" and "订单取消"
            // hide every action. Any other state keeps only the cancel button, relabelled "确认奖励积分"
            // so a tap opens the points dialog.
            when (it.orderState) {
                "待付款", "待确认" -> {
                    Glide.with(this).load(R.drawable.pic_consumer_order_clock).into(bd.ivStatus)
                    bd.tvStatus.text = it.orderState
                    bd.btnCancel.text = "取消订单"
                    bd.btnCancel.visibility = View.VISIBLE
                    bd.btnSure.visibility = View.VISIBLE
                    bd.tvMsg.visibility = View.VISIBLE
                }
                "已奖励" -> {
                    Glide.with(this).load(R.drawable.pic_consumer_order_success).into(bd.ivStatus)
                    bd.tvStatus.text = "已奖励"
                    bd.btnCancel.visibility = View.GONE
                    bd.btnSure.visibility = View.GONE
                    bd.tvMsg.visibility = View.GONE
                }
                "订单取消" -> {
                    Glide.with(this).load(R.drawable.pic_consumer_order_cancel).into(bd.ivStatus)
                    bd.tvStatus.text = "已取消"
                    bd.btnCancel.visibility = View.GONE
                    bd.btnSure.visibility = View.GONE
                    bd.tvMsg.visibility = View.GONE
                }
                else -> {
                    Glide.with(this).load(R.drawable.pic_consumer_order_clock).into(bd.ivStatus)
                    bd.tvStatus.text = "等待确认"
                    bd.btnCancel.text = "确认奖励积分"
                    bd.btnCancel.visibility = View.VISIBLE
                    bd.btnSure.visibility = View.GONE
                    bd.tvMsg.visibility = View.GONE
                }
            }

            bd.tvTable.text = it.table
            bd.tvOrder.text = it.orderNumber
            bd.tvDate.text = it.orderCreateTime
            bd.tvOrderNum.text = it.orderNumber
            bd.tvOrderDate.text = it.orderCreateTime
            bd.tvIntegral.text = it.integral
            bd.tvNum.text = it.goodsCount
            bd.tvPrice.text = it.orderTotalPrices
            bd.tvMoney.text = it.orderGoodRealMoney

            // Refreshed on each detail load, so the dialog gets the latest phone, paid amount and
            // points.
            dialog.setData(it.userphone, it.orderGoodRealMoney, it.integral)

            adapter.setList(it.orderGoodsList)
        }

        //订单取消
        model.getOrderCancel().observe(this) {
            dismissLoading()
            toast(it)
            model.getOrderDetail(orderId)
            // The payload is empty, so subscribers to this key learn only that some order changed.
            LiveEventBus.get<String>("MerchantOrderChange").post("")
        }


        //订单确认
        model.getOrderSure().observe(this) {
            dismissLoading()
            toast(it)
            model.getOrderDetail(orderId)
            LiveEventBus.get<String>("MerchantOrderChange").post("")
        }

        //发放积分
        model.getIntegralSure().observe(this) {
            // The points popup was left open after its confirm tap, so it is closed here once the
            // request succeeds.
            dialog.dismiss()
            dismissLoading()
            toast(it)
            model.getOrderDetail(orderId)
            LiveEventBus.get<String>("MerchantOrderChange").post("")
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Only this error value closes the points dialog. Other errors leave it open.
        if (any == 2) {
            dialog.dismiss()
        }
    }
}
