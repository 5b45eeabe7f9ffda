/*
 * Binds each points-inflow record to a list row, writing its creation time, number and state into
 * tvDate, tvNum and tvStatus, with merchant_integral_in_item as the default layout.
 */
package com.example.yld.activitys.merchant.integral

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MerchantIntegralInItemBean

/**
 *   desc : 商家中心积分流入列表适配器
 */
class MerchantIntegralInAdapter (layoutResId: Int = R.layout.merchant_integral_in_item) :
    BaseQuickAdapter<MerchantIntegralInItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MerchantIntegralInItemBean) {
        holder.setText(R.id.tvDate, item.createTime)
            .setText(R.id.tvNum, item.number)
            .setText(R.id.tvStatus, item.state)
    }
}
