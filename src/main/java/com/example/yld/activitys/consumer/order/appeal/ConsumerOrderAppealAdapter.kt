/*
 * Binds each appeal record into one list row: order number, date, type, handling result and
 * status, with the status text colour picked from the status label itself. The description goes
 * into an expandable text view, and expanding it opens ConsumerOrderAppealContentDialog with the
 * whole text.
 */
package com.example.yld.activitys.consumer.order.appeal

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.example.yld.R
import com.example.yld.beans.ConsumerOrderAppealItemBean
import com.lxj.xpopup.XPopup

class ConsumerOrderAppealAdapter(
    @LayoutRes layoutResId: Int = R.layout.consumer_order_appeal_item
) : BaseQuickAdapter<ConsumerOrderAppealItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: ConsumerOrderAppealItemBean) {
        holder
            .setText(R.id.tvOrder, item.orderNumber)
            .setText(R.id.tvDate, item.complaintTime)
            .setText(R.id.tvType, item.ordertype)
            .setText(R.id.tvResult, if (item.resultOfHandling.isNullOrEmpty()) "无" else item.resultOfHandling)
            .setText(R.id.tvStatus, item.orderstate)
            .setTextColor(
                R.id.tvStatus,
                ContextCompat.getColor(
                    context, when (item.orderstate) {
                        "全部", "已取消" -> R.color.c_f38a1d
                        "待处理", "申诉中" -> R.color.c_4a90e2
                        "申诉成功" -> R.color.c_86b80c
                        else -> R.color.c_ee3f3f
                    }
                )
            )

        holder.getView<ExpandableTextView>(R.id.tvContent).apply {
            content = item.description
            // Only the expand state opens the popup, and contracting does nothing.
            setExpandOrContractClickListener({ type ->
                if (type == StatusType.STATUS_EXPAND) {
                    // The adapter's context is named explicitly because inside apply the receiver
                    // is the text view.
                    XPopup.Builder(this@ConsumerOrderAppealAdapter.context)
                        .asCustom(ConsumerOrderAppealContentDialog(this@ConsumerOrderAppealAdapter.context, item.description))
                        .show()
                }
            }, false)
        }
    }
}
