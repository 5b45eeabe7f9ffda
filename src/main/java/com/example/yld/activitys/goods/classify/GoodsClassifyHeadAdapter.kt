/*
 * Fills each category head row, which reuses the home page item layout, with the category photo
 * and its titleA text.
 */
package com.example.yld.activitys.goods.classify

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.GoodsClassifyItemBean
import com.quasatix.common.utils.crossFade

/**
 * 分类头部item适配器
 */
class GoodsClassifyHeadAdapter(layoutResId: Int = R.layout.main_home_page_item) : BaseQuickAdapter<GoodsClassifyItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: GoodsClassifyItemBean) {
        // Glide ties the load to the adapter's context; the photo is center-cropped, then faded
        // in.
        Glide.with(context)
            .load(item.catPhoto)
            .centerCrop()
            .crossFade()
            .into(holder.getView<ImageView>(R.id.ivItem))
        holder.setText(R.id.tvItem,item.titleA)
    }


}
