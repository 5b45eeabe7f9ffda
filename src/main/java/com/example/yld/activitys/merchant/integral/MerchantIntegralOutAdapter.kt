/*
 * Binds each points-outflow record to a list row, writing time, user name, amount, number and type
 * into tvDate, tvCard, tvMoney, tvNum and tvStatus.
 */
package com.example.yld.activitys.merchant.integral

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MerchantIntegralOutItemBean

/**
 *   desc : 商家中心积分流出列表适配器
 */
class MerchantIntegralOutAdapter (layoutResId: Int = R.layout.merchant_integral_out_item) :
    BaseQuickAdapter<MerchantIntegralOutItemBean, BaseViewHolder>(layoutResId) {

    /**
     * Each setText returns the holder, so all five fields are set in one chain per row.
     */
    override fun convert(holder: BaseViewHolder, item: MerchantIntegralOutItemBean) {
        holder.setText(R.id.tvDate, item.time)
            .setText(R.id.tvCard, item.userName)
            .setText(R.id.tvMoney, item.amount)
            .setText(R.id.tvNum, item.number)
            .setText(R.id.tvStatus, item.type)
    }

}
