/*
 * Binds each category to a list row by loading its picture with Glide, falling back to a default
 * image on error, and filling in the name, the rate followed by a percent sign, and the creation
 * time.
 */
package com.example.yld.activitys.merchant.sort

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MerchantSortItemBean
import com.quasatix.common.utils.crossFade

class MerchantSortAdapter(layoutResId: Int = R.layout.merchant_sort_item): BaseQuickAdapter<MerchantSortItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MerchantSortItemBean) {

        // ClassPic is loaded exactly as stored.
        Glide.with(context).load(item.ClassPic)
            .crossFade()
            .error(R.drawable.pic_img_default)
            .into(holder.getView(R.id.ivItem))

        holder
            .setText(R.id.tvName, item.ClassName)
            .setText(R.id.tvReward, item.Rate + "%")
            .setText(R.id.tvDate, item.CreatTime)

    }

}
