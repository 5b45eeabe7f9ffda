/*
 * Shows each banner entry as an image: the banner library hands over a holder with an ImageView,
 * which is stretched to fill its slot and filled by Glide from the entry's picture URL with a
 * cross-fade.
 */
package com.example.yld.activitys.main.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.example.yld.beans.BannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.quasatix.common.utils.crossFade

class MainHomeBannerAdapter(data: List<BannerBean>) : BannerImageAdapter<BannerBean>(data) {
    override fun onBindView(
        holder: BannerImageHolder,
        data: BannerBean,
        position: Int,
        size: Int,
    ) {
        holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
        Glide.with(holder.imageView.context)
            .load(data.picurl)
            .crossFade()
            .into(holder.imageView)
    }
}
