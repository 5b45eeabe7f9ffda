/*
 * Binds each classified goods item into its row: the main picture and the shop logo load through
 * Glide, then four text views are filled from the item's fields.
 */
package com.example.yld.activitys.goods.classify

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.GoodsClassifyGoodsItemBean
import com.quasatix.common.utils.crossFade

/**
 * 分类商品item适配器
 */
class GoodsClassifyGoodsAdapter(layoutResId: Int = R.layout.goods_classify_goods_item) : BaseQuickAdapter<GoodsClassifyGoodsItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: GoodsClassifyGoodsItemBean) {
        // The main picture is center-cropped and faded in, while the logo below loads with no
        // transform or animation.
        Glide.with(context)
            .load(item.picurl)
            .centerCrop()
            .crossFade()
            .into(holder.getView<ImageView>(R.id.ivItem))
        Glide.with(context)
            .load(item.logo)
            .into(holder.getView<ImageView>(R.id.ivItemLogo))

        // The price gets a yen sign and a space in front of it, so a price of 12.5 shows as ¥
        // 12.5; tieleB fills the integral view.
        holder.setText(R.id.tvItem,item.titleA)
          .setText(R.id.tvItemShop,item.merchantName)
          .setText(R.id.tvItemIntegral,item.tieleB)
          .setText(R.id.tvItemPrice,"¥ ${item.price}")

    }


}
