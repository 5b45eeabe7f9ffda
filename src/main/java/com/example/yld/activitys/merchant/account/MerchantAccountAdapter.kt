/*
 * Each String item is used twice. Glide loads it as the image source into ivItem with fitCenter
 * and crossFade, and the same text is shown in tvItem, so every item must be a loadable image path
 * or URL.
 */
package com.example.yld.activitys.merchant.account

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.quasatix.common.utils.crossFade

class MerchantAccountAdapter(layoutResId: Int = R.layout.merchant_account_item) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).fitCenter().crossFade().into(holder.getView(R.id.ivItem))
        holder.setText(R.id.tvItem, item)
    }
}
