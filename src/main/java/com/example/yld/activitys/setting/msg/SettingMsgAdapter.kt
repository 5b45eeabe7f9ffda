/*
 * Binds each message to a list row with its title, send time and content; two-character
 * backslash-n sequences in the content become real line breaks before display.
 */
package com.example.yld.activitys.setting.msg

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.SettingMsgBean

class SettingMsgAdapter(layoutResId: Int = R.layout.setting_msg_item) :
    BaseQuickAdapter<SettingMsgBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: SettingMsgBean) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvDate, item.sendTime)
            .setText(R.id.tvContent, item.value.replace("\\n", "\n"))
    }

}
