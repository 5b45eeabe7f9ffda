/*
 * Binds each MerchantOrderItemBean into one merchant_order_item row through BaseQuickAdapter.
 * Order number, user name, amount, creation time, points and status are set as text, and the
 * status text also chooses its colour.
 */
package com.example.yld.activitys.merchant.order

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MerchantOrderItemBean

class MerchantOrderAdapter @JvmOverloads constructor(
    layoutResId: Int = R.layout.merchant_order_item
) : BaseQuickAdapter<MerchantOrderItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MerchantOrderItemBean) {
        holder.setText(R.id.tvOrder, item.orderNumber)
            .setText(R.id.tvCard, item.userName)
            .setText(R.id.tvMoney, item.orderMoney)
            .setText(R.id.tvDate, item.orderCreateTime)
            .setText(R.id.tvIntegral, item.orderIntgralCount)
            .setText(R.id.tvStatus, item.orderState)
            .setTextColor(R.id.tvStatus, when (item.orderState) {
                "全部" -> ContextCompat.getColor(context, R.color.c_f38a1d)
                "已奖励" -> ContextCompat.getColor(context, R.color.c_86b80c)
                "待付款", "待奖励", "待确认" -> ContextCompat.getColor(context, R.color.c_4a90e2)
                else -> ContextCompat.getColor(context, R.color.c_ee3f3f)
            })
    }
}
