/*
 * Binds each MainHomePageModelBean to a cell: convert, run whenever BaseQuickAdapter binds an
 * item, loads appHomeClassPicurl into ivItem with Glide, center-cropped to fill it, and shows
 * appHomeClassName in tvItem.
 */
package com.example.yld.activitys.main.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MainHomePageModelBean
import com.quasatix.common.utils.crossFade

class MainHomePageAdapter(layoutResId: Int = R.layout.main_home_page_item) :
    BaseQuickAdapter<MainHomePageModelBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MainHomePageModelBean) {
        Glide.with(context).load(item.appHomeClassPicurl).centerCrop().crossFade().into(holder.getView<ImageView>(R.id.ivItem))
        holder.setText(R.id.tvItem, item.appHomeClassName)
    }
}
