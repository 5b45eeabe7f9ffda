/*
 * Binds one offline shop entry into a list row: it loads a main image and a logo with Glide, fills
 * the title, score, integral, ratio, distance and city texts, and shows or hides a hint. The
 * isFood flag fixed at construction picks, for most of these values, between the mertchat/mertchnt
 * fields and the plain fields, so one adapter class serves two kinds of shop list.
 */
package com.example.yld.activitys.main.offline

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MainOfflineShopBean
import com.quasatix.common.utils.crossFade

/**
 * layoutResId has a default but isFood does not, so callers must pass isFood by name unless they
 * also pass a layout.
 */
class MainOfflineChildAdapter constructor(
    layoutResId: Int = R.layout.main_offline_child_item,
    private val isFood: Boolean
) : BaseQuickAdapter<MainOfflineShopBean, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: MainOfflineShopBean) {
        // For non-food items only the first entry of image is shown; the null-or-empty check keeps
        // image!![0] from failing, and an empty string is loaded instead.
        Glide.with(context)
            .load(if (isFood) item.mertchatImage else if (!item.image.isNullOrEmpty()) item.image!![0] else "")
            .fitCenter()
            .crossFade()
            .into(holder.getView<ImageView>(R.id.ivItem))

        // The logo uses mertchatLogo in both modes, cropped to fill its view rather than fitted
        // like the main image.
        Glide.with(context)
            .load(item.mertchatLogo)
            .centerCrop()
            .crossFade()
            .into(holder.getView<ImageView>(R.id.ivItemTitle))

        // The ratio gets a percent sign appended, e.g. fanli 5 shows "5%". tvItemHint is hidden
        // unless merchantClose is exactly 1.
        holder.setText(
            R.id.tvItemTitle,
            if (isFood) item.mertchatName else item.titleName
        ).setText(
            R.id.tvScore,
            if (isFood)
                item.mertchntReputationIntegral
            else
                item.reputationIntegral
        ).setText(
            R.id.tvIntegral,
            if (isFood)
                item.mertchntResidueIntegral
            else
                item.residueIntegral
        ).setText(
            R.id.tvRatio,
            "${
                if (isFood)
                    item.mertchntMaxFanli
                else
                    item.fanli
            }%"
        ).setText(
            R.id.tvDistance,
            item.distance
        ).setText(
            R.id.tvCity,
            item.cityName
        ).setGone(
            R.id.tvItemHint,
            item.merchantClose != 1
        )
    }
}
