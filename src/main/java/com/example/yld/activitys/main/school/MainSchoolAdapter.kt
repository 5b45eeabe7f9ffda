/*
 * Binds each school category into one grid cell: it loads the icon with Glide, fills the name and
 * subtitle, and sets the cell's start and end margins by column. The margin rule fits the
 * three-column grid with one header view at position 0 that the fragment sets up.
 */
package com.example.yld.activitys.main.school

import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MainSchoolItemBean
import com.quasatix.common.utils.crossFade
import com.quasatix.common.utils.dp2px

class MainSchoolAdapter(layoutResId: Int = R.layout.main_online_item) :
    BaseQuickAdapter<MainSchoolItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MainSchoolItemBean) {
        Glide.with(context).load(item.htIpIco).centerCrop().crossFade().into(holder.getView<ImageView>(R.id.ivItem))

        holder.setText(R.id.tvItem, item.name)
            .setText(R.id.tvItemSub, item.title)


        // Each branch sets both margins because a recycled holder can move to a different column
        // and would otherwise keep its old values.
        val params = holder.getView<LinearLayoutCompat>(R.id.llItem).layoutParams as RecyclerView.LayoutParams

        // layoutPosition counts the header as 0, so data starts at 1. Positions 1, 4, 7 take 8dp
        // start and 4dp end, positions 3, 6, 9 take 4dp start and 8dp end, and positions 2, 5, 8
        // take 4dp on both sides.
        when {
            // 左端头
            (holder.layoutPosition - 1) % 3 == 0 -> {
                params.marginStart = dp2px(8).toInt()
                params.marginEnd = dp2px(4).toInt()
            }
            // 右端头
            holder.layoutPosition % 3 == 0 -> {
                params.marginStart = dp2px(4).toInt()
                params.marginEnd = dp2px(8).toInt()
            }
            // 中间的
            else -> {
                params.marginStart = dp2px(4).toInt()
                params.marginEnd = dp2px(4).toInt()
            }
        }

    }
}
