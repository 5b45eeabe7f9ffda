/*
 * Fills each grid cell with one goods bean: Glide loads the goods image center-cropped with a
 * cross-fade, the name, points and price texts get fixed prefixes, and the action button is shown
 * only for food merchants. Both flags are fixed when the adapter is built, so every row shares
 * them.
 */
package com.example.yld.activitys.merchant.detail

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MerchantDetailGoodsBean
import com.quasatix.common.utils.crossFade

class MerchantDetailAdapter(
    layoutResId: Int = R.layout.merchant_detail_list_item, private val isFood: Boolean, private val isCart: Boolean
) : BaseQuickAdapter<MerchantDetailGoodsBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MerchantDetailGoodsBean) {
        with(Glide.with(context).load(item.goodsImg).centerCrop()) {
            crossFade().into(holder.getView<ImageView>(R.id.ivItem))
        }
        holder.setText(R.id.tvItem, item.goodsName)
            .setText(R.id.tvItemIntegral, "预估积分：" + item.goodsfanli)
            .setText(R.id.tvItemPrice, "¥ " + item.goodsMoneny)
        holder.getView<Button>(R.id.btn).apply {
            visibility = if (isFood) View.VISIBLE else View.GONE
            // Every row gets the same selected state, so changing the fragment's flag after the
            // adapter is built does not reach the rows.
            isSelected = isCart
        }

    }

}
