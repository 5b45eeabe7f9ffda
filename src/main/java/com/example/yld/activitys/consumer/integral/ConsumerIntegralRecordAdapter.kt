/*
 * Binds one integral record per row, using the "in" or "out" row layout picked by the isIn flag
 * given at construction. Both layouts hide the divider vLine on the last row. In rows, the amount
 * appears in one of two text views, depending on whether the number contains a minus sign.
 */
package com.example.yld.activitys.consumer.integral

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.ConsumerIntegralRecordItemBean

class ConsumerIntegralRecordAdapter(
    private val isIn: Boolean,
    layoutResId: Int = if (isIn) R.layout.consumer_integral_record_in_item else R.layout.consumer_integral_record_out_item
) :
    BaseQuickAdapter<ConsumerIntegralRecordItemBean, BaseViewHolder>(layoutResId) {


    override fun convert(holder: BaseViewHolder, item: ConsumerIntegralRecordItemBean) {
        if (isIn) {
            // The "+"-prefixed tvItemNum shows only when consumptionNumber has no "-"; otherwise
            // tvItemNum1 shows the raw value. For example, "5" displays "+5" and "-5" displays
            // "-5".
            holder.setText(R.id.tvItem, "订单号：${item.orderNumber}")
                .setText(R.id.tvItemType, "消费板块：${item.consumptionName}")
                .setText(R.id.tvItemName, "商家名称：${item.fromName}")
                .setText(R.id.tvItemWay, "获取方式：${item.platformType}")
                .setText(R.id.tvItemDate, item.consumptionTime)
                .setText(R.id.tvItemNum, "+${item.consumptionNumber}")
                .setText(R.id.tvItemNum1, item.consumptionNumber)
                .setGone(R.id.tvItemNum, item.consumptionNumber.contains("-"))
                .setGone(R.id.tvItemNum1, !item.consumptionNumber.contains("-"))

                .setGone(R.id.vLine, holder.layoutPosition == itemCount - 1)
        } else {
            // Out rows use the state, time and number fields instead. vLine is gone only when
            // layoutPosition equals itemCount - 1, so with 3 items only row 2 lacks a divider.
            holder.setText(R.id.tvItem, item.state)
                .setText(R.id.tvItemDate, item.time)
                .setText(R.id.tvItemNum, item.number)

                .setGone(R.id.vLine, holder.layoutPosition == itemCount - 1)
        }
    }
}
