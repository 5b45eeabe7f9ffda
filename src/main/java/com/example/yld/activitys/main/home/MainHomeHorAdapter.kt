/*
 * Binds each MainHomeHorBean to a row: convert, which BaseQuickAdapter calls for every item it
 * binds, loads phonePic into ivItem with Glide, center-cropped to fill the view, and puts
 * phoneClassName in tvItem.
 */
package com.example.yld.activitys.main.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MainHomeHorBean
import com.quasatix.common.utils.crossFade

class MainHomeHorAdapter(layoutResId: Int = R.layout.main_home_hor_item) :
    BaseQuickAdapter<MainHomeHorBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MainHomeHorBean) {
        Glide.with(context).load(item.phonePic).centerCrop().crossFade().into(holder.getView<ImageView>(R.id.ivItem))
        holder.setText(R.id.tvItem, item.phoneClassName)
    }
}
