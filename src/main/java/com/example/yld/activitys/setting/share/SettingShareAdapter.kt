/*
 * Binds share record items to rows that show the remark, or nickNamep when the remark is null or
 * empty, along with the user name and the creation time. A notify that carries a payload rebinds
 * only the name text.
 */
package com.example.yld.activitys.setting.share

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.SettingShareRecordItemBean

class SettingShareAdapter(layoutResId: Int = R.layout.setting_share_item) :
    BaseQuickAdapter<SettingShareRecordItemBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SettingShareRecordItemBean, payloads: List<Any>) {
        // With no payload, the full bind below runs. With any payload, only tvItem is set again,
        // which is what the activity's notifyItemChanged call after a remark edit relies on.
        if(payloads.isEmpty()) convert(holder, item) else {
            holder.setText(R.id.tvItem, if (item.remarks.isNullOrEmpty()) item.nickNamep else item.remarks)
        }
    }
    override fun convert(holder: BaseViewHolder, item: SettingShareRecordItemBean) {
        holder
            .setText(R.id.tvItem, if (item.remarks.isNullOrEmpty()) item.nickNamep else item.remarks)
            .setText(R.id.tvItemSub, item.userName)
            .setText(R.id.tvItemDate, item.createTime)
    }
}
