/*
 * Binds each BannerBean to a banner page by loading its picurl into the page's image view with
 * Glide and a cross-fade.
 */
package com.example.yld.activitys.consumer.integral

import com.bumptech.glide.Glide
import com.example.yld.beans.BannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.quasatix.common.utils.crossFade

class ConsumerIntegralAdapter(data: List<BannerBean>) : BannerImageAdapter<BannerBean>(data) {

    override fun onBindView(
        holder: BannerImageHolder,
        data: BannerBean,
        position: Int,
        size: Int
    ) {
        Glide.with(holder.imageView.context)
            .load(data.picurl)
            .crossFade()
            .into(holder.imageView)
    }
}
