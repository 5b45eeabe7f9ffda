/*
 * Binds one offline order per row. It loads the photo with Glide into ivItem, falling back to a
 * default image if the load fails, and fills the name, order number, date, money and integral
 * texts. tv3 and tvType are hidden on every row, and the status text color is chosen from the
 * state string.
 */
package com.example.yld.activitys.consumer.order

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.ConsumerOrderOfflineItemBean
import com.quasatix.common.utils.crossFade

class ConsumerOrderOfflineAdapter(layoutResId: Int = R.layout.consumer_order_item) :
    BaseQuickAdapter<ConsumerOrderOfflineItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: ConsumerOrderOfflineItemBean) {
        Glide.with(context)
            .load(item.Phtoto)
            .crossFade()
            .error(R.drawable.pic_img_default)
            .into(holder.getView<ImageView>(R.id.ivItem))
        // Each known state maps to a fixed color, so "已奖励" gives c_86b80c and "待奖励" gives
        // c_4a90e2. Any other state, including an empty one, falls through to c_ee3f3f.
        holder.setText(R.id.tvName, item.merchantName)
            .setText(R.id.tvOrder, item.orderNumber)
            .setText(R.id.tvDate, item.creationTime)
            .setText(R.id.tvMoney, item.money)
            .setText(R.id.tvIntegral, item.integralCount)
            .setGone(R.id.tv3, true)
            .setGone(R.id.tvType, true)
            .setText(R.id.tvStatus, item.state)
            .setTextColor(
                R.id.tvStatus, ContextCompat.getColor(
                    context, when (item.state) {
                        "全部" -> R.color.c_f38a1d
                        "已奖励" -> R.color.c_86b80c
                        "待奖励" -> R.color.c_4a90e2
                        "未查看" -> R.color.c_f38a1d
                        else -> R.color.c_ee3f3f
                    }
                )
            )
    }
}
