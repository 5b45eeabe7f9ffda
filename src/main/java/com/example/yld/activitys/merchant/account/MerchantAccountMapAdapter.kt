/*
 * Binds POI results to list rows and highlights one selected row, held in position, with an orange
 * name and a visible icon. setIndex sends payload 1 to the old row and 2 to the new row. The
 * payload version of convert then changes only the colour and the icon, without rebinding the
 * text. A full bind picks the highlight by comparing layoutPosition with position.
 */
package com.example.yld.activitys.merchant.account

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.baidu.mapapi.search.core.PoiInfo
import com.example.yld.R

class MerchantAccountMapAdapter(layoutResId: Int = R.layout.merchant_account_map_item) :
    BaseQuickAdapter<PoiInfo, BaseViewHolder>(layoutResId) {

    /**
     * Starts at 0, so the first row shows as selected when a list arrives. Setting a new list does
     * not reset it.
     */
    var position: Int = 0
        private set

    override fun convert(holder: BaseViewHolder, item: PoiInfo, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            // Only the first payload is checked. 1 clears the highlight, and any other value sets
            // it.
            when (payloads[0]) {
                1 -> {
                    holder.apply {
                        setTextColor(R.id.tvName, ContextCompat.getColor(context, R.color.c_33))
                        setVisible(R.id.ivItem, false)
                    }
                }
                else -> {
                    holder.apply {
                        setTextColor(R.id.tvName, ContextCompat.getColor(context, R.color.c_f38a1d))
                        setVisible(R.id.ivItem, true)
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: PoiInfo) {
        holder.apply {
            setText(R.id.tvName, item.name)
            setText(R.id.tvAddress, item.address)
            setTextColor(
                R.id.tvName,
                ContextCompat.getColor(
                    context, if (layoutPosition == position) R.color.c_f38a1d else R.color.c_33
                )
            )
            setVisible(R.id.ivItem, layoutPosition == position)
        }
    }

    fun setIndex(position: Int) {
        // The old row is notified before position changes. The new row is notified after, so both
        // rows are redrawn.
        notifyItemChanged(this.position, 1)
        this.position = position
        notifyItemChanged(position, 2)
    }

}
