/*
 * Binds each detail of a merged online order to a list row: the image, name, amount, points,
 * reward time and state. The state text also sets the colour of the status view.
 */
package com.example.yld.activitys.consumer.order.online

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.ConsumerOrderOnlineDetailItemBean
import com.quasatix.common.utils.crossFade

/**
 * The row layout defaults to consumer_order_online_item_item, and the ids bound below must exist
 * in it.
 */
class ConsumerOrderOnlineAdapter(layoutResId: Int = R.layout.consumer_order_online_item_item) : BaseQuickAdapter<ConsumerOrderOnlineDetailItemBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: ConsumerOrderOnlineDetailItemBean) {
        // If the image fails to load, pic_img_default is shown.
        Glide.with(context).load(item.img).crossFade().error(R.drawable.pic_img_default).into(holder.getView<ImageView>(R.id.ivItem))
        // The status colour comes from an exact match on the state text, so "已奖励" gives c_86b80c,
        // and any state not listed gets c_ee3f3f.
        holder.setText(R.id.tvName, item.goosName)
            .setText(R.id.tvMoney, item.orderMoney)
            .setText(R.id.tvIntegral, item.bonusPoints)
            .setText(R.id.tvDate, item.integralToUserTime)
            .setText(R.id.tvStatus, item.state)
            .setTextColor(R.id.tvStatus, ContextCompat.getColor(context, when (item.state) {
                "申诉中" -> R.color.c_4a90e2
                "申诉成功" -> R.color.c_86b80c
                "已奖励" -> R.color.c_86b80c
                "待奖励" -> R.color.c_4a90e2
                "等待订单" -> R.color.c_4a90e2
                "订单关闭" -> R.color.c_f38a1d
                "已取消申诉" -> R.color.c_f38a1d
                "全部" -> R.color.c_f38a1d
                else -> R.color.c_ee3f3f
            }))
    }
}
