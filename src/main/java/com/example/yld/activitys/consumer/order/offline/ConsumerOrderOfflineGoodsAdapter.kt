/*
 * Fills one row of the goods list on the offline order page from a goods bean: the photo, name,
 * remark, unit price, quantity and subtotal. It reuses the merchant order detail row layout.
 */
package com.example.yld.activitys.consumer.order.offline

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.ConsumerOrderOfflineDetailGoodsBean
import com.quasatix.common.utils.crossFade

class ConsumerOrderOfflineGoodsAdapter(layoutResId: Int = R.layout.merchant_order_detail_item) : BaseQuickAdapter<ConsumerOrderOfflineDetailGoodsBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: ConsumerOrderOfflineDetailGoodsBean) {
        // The photo fades in, and the default picture is shown if loading fails.
        Glide.with(context).load(item.photo).crossFade().error(R.drawable.pic_img_default)
            .into(holder.getView<ImageView>(R.id.ivItem))
        holder.setText(R.id.tvTitle, item.goodsName)
            .setText(R.id.tvContent, "备注：" + if (item.remarks.isNullOrEmpty()) "无" else item.remarks)
            .setText(R.id.tvPrice, "¥"+item.goodsPrice)
            .setText(R.id.tvNum, item.goodsNumber)
            .setText(R.id.tvMoney, item.subtotal)
    }

}
