/*
 * Binds one tab goods card. Glide center-crops and cross-fades the product picture and the
 * merchant logo, and the text views show the title, merchant name, fanli and price.
 */
package com.example.yld.activitys.main.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MainHomeTabGoodsBean
import com.quasatix.common.utils.crossFade

class MainHomeGoodsAdapter(layoutResId: Int = R.layout.main_home_goods_item) :
    BaseQuickAdapter<MainHomeTabGoodsBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: MainHomeTabGoodsBean) {
        Glide.with(context)
            .load(item.picurl)
            .centerCrop()
            .crossFade()
            .into(holder.getView<ImageView>(R.id.ivItem))

        Glide.with(context)
            .load(item.logo)
            .centerCrop()
            .crossFade()
            .into(holder.getView<ImageView>(R.id.ivItemLogo))

        holder.setText(R.id.tvItem, item.titleA)
            .setText(R.id.tvItemShop, item.merchantName)
            .setText(R.id.tvItemIntegral, item.fanli)
            .setText(R.id.tvItemPrice, "¥ ${item.price}")

    }
}
