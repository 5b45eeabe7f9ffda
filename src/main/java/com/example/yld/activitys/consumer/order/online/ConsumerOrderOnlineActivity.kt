/*
 * Shows the detail of one online order, using either a single-item layout or a list layout for a
 * merged order. initData reads the merge flag and order number from the launch bundle, shows
 * loading and asks the view model for the detail, then sets which views are visible. When
 * onlineDetail emits, initObserver hides loading and fills the views. The observer reads isMerge
 * to choose the fields, so the flag must already hold the bundle value when data arrives.
 */
package com.example.yld.activitys.consumer.order.online

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.example.yld.R
import com.example.yld.activitys.consumer.order.ConsumerOrderViewModel
import com.example.yld.databinding.ConsumerOrderOnlineActivityBinding
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.crossFade

/**
 * 线上订单详情
 */
class ConsumerOrderOnlineActivity : BaseTitleActivity<ConsumerOrderOnlineActivityBinding, ConsumerOrderViewModel>({
    ConsumerOrderOnlineActivityBinding.inflate(it)
}, {
    ViewModelProvider(it)[ConsumerOrderViewModel::class.java]
}) {
    companion object {
        /**
         * Builds the extras that initData reads back, so these keys must match the ones read
         * there.
         */
        fun getBundle(isMerge: Boolean, orderNo: String): Bundle {
            return Bundle().apply {
                putBoolean("isMerge", isMerge)
                putString("orderNo", orderNo)
            }
        }
    }

    // Stays false unless the bundle sets it, and picks both the layout and the fields the observer
    // fills.
    private var isMerge = false

    private val adapter by lazy {
        ConsumerOrderOnlineAdapter()
    }

    override fun initView() {
        setTitle("订单详情")
    }

    override fun initData() {
        // With no bundle, no request is made, loading is never shown and the single-item layout
        // stays.
        bundle?.apply {
            isMerge = getBoolean("isMerge", false)
            showLoading()
            // The template turns a missing orderNo into the text "null" rather than passing a
            // null.
            model.getOnlineDetail("${getString("orderNo")}")
        }

        // Merged orders show the list and divider; single orders show the image, name views and
        // group instead.
        bd.ivTitle.isVisible = !isMerge
        bd.rv.isVisible = isMerge
        bd.vLine.isVisible = isMerge
        bd.tvName.isVisible = !isMerge
        bd.tvName1.isVisible = !isMerge
        bd.group.isVisible = !isMerge
        // The lazy adapter is only created and attached in merged mode.
        if (isMerge) {
            bd.rv.layoutManager = LinearLayoutManager(this)
            bd.rv.adapter = adapter
        }
    }

    override fun initObserver() {
        model.onlineDetail.observe(this) {
            dismissLoading()
            // In merged mode every detail goes to the list, and the header uses the parent order's
            // fields.
            if (isMerge) {
                adapter.setList(it.userOnlineOrderDetails)
                bd.tvOrder.setText(it.parentOrderId)
                bd.tvDate.setText(it.orderCreatedTime)
                bd.tvMoney.setText(it.totalOrderAmount)
                bd.tvType.setText(it.orderType)
            } else {
                // Single mode shows only the first detail entry, so the list must hold at least
                // one item here.
                Glide.with(this).load(it.userOnlineOrderDetails[0].img).crossFade().error(R.drawable.pic_img_default).into(bd.ivTitle)
                bd.tvOrder.setText(it.userOnlineOrderDetails[0].orderNumber)
                bd.tvDate.setText(it.userOnlineOrderDetails[0].createrTime)
                bd.tvName.setText(it.userOnlineOrderDetails[0].goosName)
                bd.tvMoney.setText(it.userOnlineOrderDetails[0].orderMoney)
                bd.tvType.setText(it.userOnlineOrderDetails[0].orderType)
                bd.tvIntegral.setText(it.userOnlineOrderDetails[0].bonusPoints)
                bd.tvTime.setText(it.userOnlineOrderDetails[0].integralToUserTime)
                bd.tvStatus.setText(it.userOnlineOrderDetails[0].state)
            }
        }
    }
}
