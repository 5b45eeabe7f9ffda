/*
 * Binds one child of a discount group in one of two forms, chosen per adapter by isGrid, which
 * also sets the default layout resource. The grid form fits the picture inside its view and shows
 * titleA and titleB. The horizontal form center-crops the picture, loads a logo, and shows the
 * title, titleB as the shop name, fanli and the price.
 */
package com.example.yld.activitys.main.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MainHomeDiscountChildBean
import com.quasatix.common.utils.crossFade

class MainHomeDiscountItemAdapter(
    private val isGrid: Boolean, layoutResId: Int = when (isGrid) {
        true -> R.layout.main_home_discount_grid_item
        false -> R.layout.main_home_discount_hor_item
    }
) : BaseQuickAdapter<MainHomeDiscountChildBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: MainHomeDiscountChildBean) {
        when (isGrid) {
            true -> {
                Glide.with(context)
                    .load(item.picurl)
                    .fitCenter()
                    .crossFade()
                    .into(holder.getView<ImageView>(R.id.ivItem))

                holder.setText(R.id.tvItem, item.titleA)
                    .setText(R.id.tvItemSub, item.titleB)
            }
            false -> {
                Glide.with(context)
                    .load(item.picurl)
                    .centerCrop()
                    .crossFade()
                    .into(holder.getView<ImageView>(R.id.ivItem))

                Glide.with(context)
                    .load(item.logo)
                    .into(holder.getView<ImageView>(R.id.ivItemLogo))

                holder.setText(R.id.tvItem, item.titleA)
                    .setText(R.id.tvItemShop, item.titleB)
                    .setText(R.id.tvItemIntegral, item.fanli)
                    .setText(R.id.tvItemPrice, "¥ ${item.price}")
            }
        }
    }
}
