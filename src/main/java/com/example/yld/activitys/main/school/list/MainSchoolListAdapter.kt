/*
 * Puts each MainSchoolCategoryBean's title into tvItem, while the activity's click handler reads
 * the same bean's content and className.
 */
package com.example.yld.activitys.main.school.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MainSchoolCategoryBean

class MainSchoolListAdapter(layoutResId: Int = R.layout.main_school_list_item) : BaseQuickAdapter<MainSchoolCategoryBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MainSchoolCategoryBean) {
        holder.setText(R.id.tvItem, item.title)
    }
}
