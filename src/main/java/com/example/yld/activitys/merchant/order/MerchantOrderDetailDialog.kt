/*
 * A centered XPopup that shows the phone, paid amount and points passed by the detail activity
 * before points are granted. setData only stores the values, and onCreate copies them into the
 * layout, so the views show what was stored by then. Cancel just dismisses the popup.
 */
package com.example.yld.activitys.merchant.order

import android.content.Context
import android.widget.TextView
import com.example.yld.R
import com.lxj.xpopup.core.CenterPopupView

class MerchantOrderDetailDialog(context: Context, private val listener:OnClickListener) : CenterPopupView(context) {

    private var userId = ""
    private var money = ""
    private var integral = ""

    override fun getImplLayoutId() = R.layout.merchant_order_detail_dialog

    override fun onCreate() {
        findViewById<TextView>(R.id.tvUserId).text = userId
        findViewById<TextView>(R.id.tvMoney).text = money
        findViewById<TextView>(R.id.tvIntegral).text = integral
        findViewById<TextView>(R.id.tvCancle).setOnClickListener { dismiss() }
        // This does not dismiss the popup. The host closes it when the points request finishes.
        findViewById<TextView>(R.id.tvSure).setOnClickListener { listener.onClick() }
    }

    fun setData(userId:String,money:String,integral:String){
        this.userId = userId
        this.money = money
        this.integral = integral
    }

    interface OnClickListener {
        fun onClick()
    }

}
