package com.example.yld.activitys.goods.list

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.GoodsListGoodsItemBean
import com.quasatix.common.utils.crossFade

/**
 * Binds each GoodsListGoodsItemBean to a row. It loads the picture and logo with Glide using
 * centre-crop and a cross-fade, then sets four text views. The layout defaults to
 * main_home_goods_item; any other layout passed in must contain the same view ids.
 */
class GoodsListAdapter(layoutResId: Int = R.layout.main_home_goods_item) :
    BaseQuickAdapter<GoodsListGoodsItemBean, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: GoodsListGoodsItemBean) {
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
        holder
            .setText(R.id.tvItem, item.titleA)
            .setText(R.id.tvItemShop, item.merchantName)
            .setText(R.id.tvItemIntegral, item.titleB)
            .setText(R.id.tvItemPrice, "¥ ${item.price}")
    }
}
