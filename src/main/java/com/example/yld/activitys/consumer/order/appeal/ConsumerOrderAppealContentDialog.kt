package com.example.yld.activitys.consumer.order.appeal

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.example.yld.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Shows the whole description of an appeal, which its list row shows collapsed.
 */
class ConsumerOrderAppealContentDialog(context: Context, private val content: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.consumer_order_appeal_content_dialog

    override fun onCreate() {
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<Button>(R.id.btn).setOnClickListener { dismiss() }
    }
}
