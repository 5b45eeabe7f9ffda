/*
 * Shows each string both as an image loaded by Glide with fitCenter and cross-fade and as the
 * row's text.
 */
package com.example.yld.activitys.merchant.manage

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.quasatix.common.utils.crossFade

class MerchantManageAddAdapter (layoutResId: Int = R.layout.merchant_account_item) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).fitCenter().crossFade().into(holder.getView<ImageView>(R.id.ivItem))
        // The same string that Glide loads is also shown as text, so the row displays the source
        // itself.
        holder.setText(R.id.tvItem, item)
    }
}
