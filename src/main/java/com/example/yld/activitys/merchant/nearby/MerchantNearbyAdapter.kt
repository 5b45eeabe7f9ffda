/*
 * Binds each nearby merchant to a list row: its logo goes in through Glide, and its name, reward
 * and distance are set as text. isFood picks which name and reward fields of the bean are shown.
 */
package com.example.yld.activitys.merchant.nearby

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MerchantNearbyBean

class MerchantNearbyAdapter(
        layoutResId: Int = R.layout.merchant_nearby_item,
        private val isFood: Boolean
) :
    BaseQuickAdapter<MerchantNearbyBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: MerchantNearbyBean) {
        Glide.with(context).load(item.mertchatLogo).into(holder.getView<ImageView>(R.id.ivItem))
        // Food rows show mertchatName and mertchntMaxFanli; other rows show titleName and fanli.
        holder.setText(R.id.tvItem, if (isFood) item.mertchatName else item.titleName).
        setText(R.id.tvReward, if (isFood) item.mertchntMaxFanli else item.fanli).
        setText(R.id.tvDistance, "距离：${item.distance}")
    }
}
