/*
 * Binds each poster bean to one row: Glide loads its url into ivItem with a shared placeholder and
 * error image, its name fills tvItem, and the vLine divider is hidden on the last row.
 */
package com.example.yld.activitys.setting.share

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.SettingSharePosterBean
import com.quasatix.common.utils.placeholderAndError

class SettingShareDialogAdapter(layoutResId: Int = R.layout.setting_share_dialog_item) :
    BaseQuickAdapter<SettingSharePosterBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SettingSharePosterBean) {
        Glide.with(context).load(item.url).placeholderAndError(R.drawable.pic_share_default).into(holder.getView<ImageView>(R.id.ivItem))
        // The check uses the position at bind time, so rows bound earlier are not rebound when
        // more items are appended.
        holder.setText(R.id.tvItem, item.name).setGone(R.id.vLine, holder.layoutPosition == itemCount - 1)
    }
}
