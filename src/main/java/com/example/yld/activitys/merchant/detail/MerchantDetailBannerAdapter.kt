/*
 * Drives a banner carousel that mixes video and image pages. Each page's view type comes from its
 * bean's type. Type 1 gets a GSY video player inflated from a layout, and any other value gets a
 * full-size ImageView in a BannerImageHolder. Binding then either sets the video up lazily with
 * its title, back and fullscreen buttons hidden and a fixed cover image, or loads the bean's URL
 * with Glide, fit-centered.
 */
package com.example.yld.activitys.merchant.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.yld.R
import com.example.yld.beans.MerchantDetailBannerBean
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.util.BannerUtils

class MerchantDetailBannerAdapter(data: List<MerchantDetailBannerBean>) :
    BannerAdapter<MerchantDetailBannerBean, RecyclerView.ViewHolder>(data) {
    override fun getItemViewType(position: Int): Int {
        // The banner may offset adapter positions for looping, so the position is first mapped
        // back to a data index; that way the type matches the bean actually shown.
        return getData(getRealPosition(position)).type
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 1 is the only video key; onBindView casts on the same value, so both branches
            // must stay in step.
            1 -> VideoHolder(BannerUtils.getView(parent, R.layout.merchant_detail_video))
            else -> {
                val imageView = ImageView(parent.context)
                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                BannerImageHolder(imageView)
            }

        }
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder,
        data: MerchantDetailBannerBean,
        position: Int,
        size: Int
    ) {
        when (holder.itemViewType) {
            // The cast holds only because onCreateHolder returned a VideoHolder for this same view
            // type.
            1 -> (holder as VideoHolder).video.apply {
                setUpLazy(data.url, true, null, null, "")
                titleTextView.visibility = View.GONE
                backButton.visibility = View.GONE
                fullscreenButton.visibility = View.GONE
                //增加封面
                val imageView = ImageView(this.context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.setImageResource(R.drawable.pic_merchant_detail_video)
                thumbImageView = imageView
                // Runs last, after the URL, hidden buttons and cover are in place, so the player's
                // UI is reset with all of them applied.
                initUIState()
            }
            else -> (holder as BannerImageHolder).apply {
                Glide.with(this.imageView.context).load(data.url)
                    .fitCenter()
                    .into(this.imageView)
            }
        }


    }

    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        var video: StandardGSYVideoPlayer = view.findViewById(R.id.video)
    }
}
