/*
 * Shows a centered popup that asks the merchant to confirm sending points, filling in the
 * consumer's phone or ID and the points amount when the popup is created.
 */
package com.example.yld.activitys.merchant.scan

import android.content.Context
import android.widget.TextView
import com.example.yld.R
import com.lxj.xpopup.core.CenterPopupView

class MerchantScanDialog(
    context: Context,
    private val code: String,
    private val integral: String,
    private val listener: OnClickListener
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.merchant_scan_dialog

    override fun onCreate() {
        findViewById<TextView>(R.id.tvCode).text = "消费者手机/身份号：$code"
        findViewById<TextView>(R.id.tvIntegral).text = "送出积分数额：$integral"
        findViewById<TextView>(R.id.tvCancle).setOnClickListener { dismiss() }
        // The listener runs before dismiss(), so the caller's action fires while the popup is
        // still showing. Cancel only dismisses and never calls the listener.
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            listener.onClick()
            dismiss()
        }
    }

    interface OnClickListener {
        fun onClick()
    }

}
