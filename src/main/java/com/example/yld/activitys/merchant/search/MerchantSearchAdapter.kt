/*
 * Binds each MainOfflineShopBean to a shop row. For every field it reads a different property for
 * food and non-food merchants, depending on the isFood flag fixed at construction. It loads the
 * cover image and the logo with Glide, and fills in the name, the reputation and residue points,
 * the rebate percentage, the distance and the city, along with a hint view that shows only for
 * merchants flagged as closed.
 */
package com.example.yld.activitys.merchant.search

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MainOfflineShopBean
import com.quasatix.common.utils.crossFade

class MerchantSearchAdapter(
    layoutResId: Int = R.layout.main_offline_child_item,
    private val isFood: Boolean
) :
    BaseQuickAdapter<MainOfflineShopBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MainOfflineShopBean) {

        // Only the load source depends on the branch. Both branches return a request builder that
        // then gets the same fitCenter, crossFade and into chain. For non-food items, the first
        // entry of the image list is used, and a null or empty list is checked so that it is never
        // indexed.
        if (isFood) {
            Glide.with(context).load(item.mertchatImage)
        } else {
            Glide.with(context).load(if (item.image.isNullOrEmpty()) "" else item.image[0])
        }
            .fitCenter()
            .crossFade()
            .into(holder.getView(R.id.ivItem))

        Glide.with(context).load(item.mertchatLogo)
            .centerCrop()
            .crossFade()
            .into(holder.getView(R.id.ivItemTitle))

        holder.setText(R.id.tvItemTitle, if (isFood) item.mertchatName else item.titleName)
            .setText(
                R.id.tvScore,
                if (isFood) item.mertchntReputationIntegral else item.reputationIntegral
            )
            .setText(R.id.tvIntegral, if (isFood) item.mertchntResidueIntegral else item.residueIntegral)
            .setText(R.id.tvRatio, "${if (isFood) item.mertchntMaxFanli else item.fanli}%")
            .setText(R.id.tvDistance, item.distance)
            .setText(R.id.tvCity, item.cityName)
            .setGone(R.id.tvItemHint, item.merchantClose != 1)
    }
}
