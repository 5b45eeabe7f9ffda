/*
 * Binds each MainHomeOfflineMerchantBean to a main_home_offline_item row: convert loads picurl
 * into ivItem with fitCenter, so the whole picture is scaled to fit inside the view rather than
 * cropped, and sets title1 and title2 on the two text views.
 */
package com.example.yld.activitys.main.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MainHomeOfflineMerchantBean
import com.quasatix.common.utils.crossFade

class MainHomeOfflineAdapter(layoutResId: Int = R.layout.main_home_offline_item) :
    BaseQuickAdapter<MainHomeOfflineMerchantBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MainHomeOfflineMerchantBean) {
        Glide.with(context).load(item.picurl).fitCenter().crossFade().into(holder.getView<ImageView>(R.id.ivItem))
        holder.setText(R.id.tvItem, item.title1).setText(R.id.tvItemSub, item.title2)
    }
}
