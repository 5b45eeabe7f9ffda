/*
 * Lists favourite items in rows that can be swiped. Each row has an image, a name and a line of
 * detail. The type given at construction picks the detail line for every row. Types 1 and 2 show
 * the price and estimated points in colour, and any other type shows a ratio. A refresh with any
 * payload only opens the row's swipe menu and does not rebind the row.
 */
package com.example.yld.activitys.consumer.collect

import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.ConsumerCollectItemBean
import com.quasatix.common.utils.crossFade
import com.quasatix.common.utils.span.Span
import com.quasatix.common.utils.span.unit.SpanTextUnit
import com.quasatix.common.views.SwipeMenuLayout

class ConsumerCollectAdapter(layoutId: Int = R.layout.consumer_collect_item, private val type: Int): BaseQuickAdapter<ConsumerCollectItemBean, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: ConsumerCollectItemBean, payloads: List<Any>) {
        when {
            // Any non-empty payload, whatever its value, opens the swipe menu with an animation.
            payloads.isNullOrEmpty() -> convert(holder, item)
            else -> holder.getView<SwipeMenuLayout>(R.id.menu).smoothExpand()
        }
    }

    override fun convert(holder: BaseViewHolder, item: ConsumerCollectItemBean) {
        Glide.with(context)
            .load(item.itemImgURL)
            .crossFade()
            .error(R.drawable.pic_img_default)
            .into(holder.getView(R.id.ivItem))

        holder.setText(R.id.tvTitle, item.itemName)
            .setText(R.id.tvContent,
                if (type == 1 || type == 2)
                    Span().apply {
                        append("消费金额(元)：")
                        append(SpanTextUnit(item.itemPrice, ContextCompat.getColor(context, R.color.c_33)))
                        append("  |  预估积分：")
                        append(SpanTextUnit(item.itemFanli, ContextCompat.getColor(context, R.color.c_33)))
                    }.build()
                else "奖励比例：${item.itemRatio}%"
            )
    }
}
