/*
 * Binds one ConsumerOrderOnlineItemBean per row, mainly as the nested list inside
 * ConsumerOrderOnlineAdapter's type-1 rows. Each row loads the order image with a fallback
 * drawable, fills name, money, integral and state, hides tv2 and tvDate, and colours the state
 * with the same table as the outer adapter.
 */
package com.example.yld.activitys.consumer.order

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.ConsumerOrderOnlineItemBean
import com.quasatix.common.utils.crossFade

/**
 * The layout defaults to consumer_order_online_item_item; any layout passed in must contain every
 * view id that convert touches.
 */
class ConsumerOrderOnlineItemAdapter(@LayoutRes layoutResId:Int = R.layout.consumer_order_online_item_item) :
    BaseQuickAdapter<ConsumerOrderOnlineItemBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: ConsumerOrderOnlineItemBean) {
        Glide.with(context)
            .load(item.img)
            .crossFade()
            .error(R.drawable.pic_img_default)
            .into(holder.getView(R.id.ivItem))
        // tv2 and tvDate are hidden on every row; the outer row sets its own tvDate once from the
        // group's first order.
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvMoney, item.money)
            .setText(R.id.tvIntegral, item.preReturnIntegral)
            .setGone(R.id.tv2,true)
            .setGone(R.id.tvDate, true)
            .setText(R.id.tvStatus, item.state)
            .setTextColor(
                R.id.tvStatus, ContextCompat.getColor(
                    context, when (item.state) {
                        "已奖励" -> R.color.c_86b80c
                        "申诉成功" -> R.color.c_86b80c
                        "申诉中" -> R.color.c_4a90e2
                        "待奖励" -> R.color.c_4a90e2
                        "等待订单" -> R.color.c_4a90e2
                        "订单关闭" -> R.color.c_f38a1d
                        "已取消申诉" -> R.color.c_f38a1d
                        "全部" -> R.color.c_f38a1d
                        else -> R.color.c_ee3f3f
                    }
                )
            )
    }
}
