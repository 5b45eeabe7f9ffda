/*
 * Binds each goods line of an order into merchant_order_detail_item, filling in the photo, name,
 * remark, unit price, quantity and subtotal. The detail activity refills it through setList
 * whenever the order loads.
 */
package com.example.yld.activitys.merchant.order

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MerchantOrderGoodsBean
import com.quasatix.common.utils.crossFade

class MerchantOrderDetailAdapter(layoutResId: Int = R.layout.merchant_order_detail_item) :
    BaseQuickAdapter<MerchantOrderGoodsBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: MerchantOrderGoodsBean) {
        // A failed photo load falls back to the default picture.
        Glide.with(context)
            .load(item.Photo)
            .crossFade()
            .error(R.drawable.pic_img_default)
            .into(holder.getView(R.id.ivItem))

        holder.setText(R.id.tvTitle, item.goodsName)
            .setText(
                R.id.tvContent,
                "备注：${if (item.remarks.isNullOrEmpty()) "无" else item.remarks}"
            )
            .setText(R.id.tvPrice, "¥${item.goodsPrice}")
            .setText(R.id.tvNum, item.goodsNumber)
            .setText(R.id.tvMoney, item.subtotal)
    }
}
