/*
 * Shows each string as an image loaded by Glide with fitCenter and cross-fade, and sets no text on
 * the row.
 */
package com.example.yld.activitys.merchant.manage

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.quasatix.common.utils.crossFade

class MerchantManageChangeAdapter (layoutResId: Int = R.layout.merchant_manage_change_item) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).fitCenter().crossFade().into(holder.getView<ImageView>(R.id.ivItem))
    }

}
