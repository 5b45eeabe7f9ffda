/*
 * Shows a goods image carousel from a list of URLs, each loaded by Glide with a cross-fade.
 */
package com.example.yld.activitys.merchant.detail

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.quasatix.common.utils.crossFade

class MerchantDetailGoodsAdapter(data: List<String>) :
    BannerImageAdapter<String>(data) {

    override fun onBindView(
        holder: BannerImageHolder,
        data: String,
        position: Int,
        size: Int
    ) {
        // The scale type is set again on every bind because banner holders are recycled.
        holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(holder.imageView.context).load(data).crossFade().into(holder.imageView)
    }
}
