/*
 * Binds each goods bean to a grid cell: picture, name, estimated points, price and the add button.
 * The button follows the two constructor flags, which are the same for every row.
 */
package com.example.yld.activitys.merchant.detail

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MerchantDetailListGoodsBean
import com.quasatix.common.utils.crossFade

/**
 * The paged goods grid's rows; like MerchantDetailAdapter, the add button shows for food and is
 * selected in cart mode.
 */
class MerchantDetailListAdapter(
    layoutResId: Int = R.layout.merchant_detail_list_item, private val isFood: Boolean, private val isNeedCart: Boolean
) : BaseQuickAdapter<MerchantDetailListGoodsBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MerchantDetailListGoodsBean) {
        // The picture is cropped to fill the cell and faded in. The three text fields are then set
        // in one chained call.
        Glide.with(context).load(item.goodsImg).centerCrop().crossFade().into(holder.getView<ImageView>(R.id.ivItem))
        holder.setText(R.id.tvItem, item.goodsName)
            .setText(R.id.tvItemIntegral, "预估积分：" + item.goodsfanli)
            .setText(R.id.tvItemPrice, "¥ " + item.goodsMoneny)
        // Row views are recycled, so both properties are set on every bind rather than left to the
        // layout's defaults.
        holder.getView<Button>(R.id.btn).apply {
            visibility = if (isFood) View.VISIBLE else View.GONE
            isSelected = isNeedCart
        }
    }
}
