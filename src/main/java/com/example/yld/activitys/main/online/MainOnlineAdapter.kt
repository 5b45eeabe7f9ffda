/*
 * Binds each online item into a three-column grid cell. It loads the picture with Glide, cropped
 * to fill, and sets the title and fanli texts. It then sets side margins from the item's position,
 * so the outer columns get wider edge gaps.
 */
package com.example.yld.activitys.main.online

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MainOnlineItemBean
import com.quasatix.common.utils.crossFade
import com.quasatix.common.utils.dp2px

import android.widget.ImageView

class MainOnlineAdapter(layoutResId: Int = R.layout.main_online_item) :
    BaseQuickAdapter<MainOnlineItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MainOnlineItemBean) {
        Glide.with(context).load(item.picurl).centerCrop().crossFade().into(holder.getView<ImageView>(R.id.ivItem))
        holder.setText(R.id.tvItem, item.title)
            .setText(R.id.tvItemSub, item.fanli)

        // The cast holds only while llItem is the item's root view inside the RecyclerView. The
        // margins are changed on this params object in place.
        val params = holder.getView<LinearLayoutCompat>(R.id.llItem).layoutParams as RecyclerView.LayoutParams
        // Traced by position: p = 1, 4, 7 gives (p-1)%3 == 0, so 8dp start and 4dp end. p = 3, 6
        // gives 4dp start and 8dp end. p = 2, 5 gives 4dp on both sides.
        if ((holder.layoutPosition - 1) % 3 == 0) {
            params.marginStart = 8.dp2px().toInt()
            params.marginEnd = 4.dp2px().toInt()
        } else if (holder.layoutPosition % 3 == 0) {
            params.marginStart = 4.dp2px().toInt()
            params.marginEnd = 8.dp2px().toInt()
        } else {
            params.marginStart = 4.dp2px().toInt()
            params.marginEnd = 4.dp2px().toInt()
        }
    }
}
