/*
 * Draws one step of the order status timeline: the icon, the title and an optional time. The title
 * is orange only when the step uses the success icon and grey otherwise, so the icon alone marks a
 * step as done.
 */
package com.example.yld.activitys.consumer.order.offline

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.ConsumerOrderOfflineStatusBean

class ConsumerOrderOfflineAdapter(layoutResId: Int = R.layout.consumer_order_offline_item) : BaseQuickAdapter<ConsumerOrderOfflineStatusBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: ConsumerOrderOfflineStatusBean) {
        Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.ivItem))
        holder.setText(R.id.tvItem, item.title)
            .setText(R.id.tvDate, item.date)
            .setTextColorRes(R.id.tvItem, if(item.img == R.drawable.pic_consumer_order_success) R.color.c_f38a1d else R.color.c_99)
            .setGone(R.id.tvDate, item.date.length == 0)
            .setGone(R.id.vLine, holder.layoutPosition == itemCount - 1)
    }

}
