/*
 * Bottom popup that hosts a one-column wheel of three platform names inside its own layout and
 * reports the confirmed index and name to the listener. onCreate builds the picker into R.id.ll
 * and doAfterShow then shows it, so the lateinit picker is always set before use. Dismissing the
 * picker also dismisses this popup, so the two close together.
 */
package com.example.yld.activitys.consumer.order.appeal

import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.yld.R
import com.lxj.xpopup.core.BottomPopupView

class ConsumerOrderAppealBottomDialog(
    context: Context,
    private val listener: OnSelectListener
) : BottomPopupView(context) {

    /**
     * List order fixes the indices sent to the listener: 0, 1 or 2.
     */
    private val typeList by lazy {
        arrayListOf("淘宝", "拼多多", "商城返利")
    }

    private lateinit var picker: OptionsPickerView<String>

    override fun getImplLayoutId(): Int {
        return R.layout.consumer_order_appeal_bottom_dialog
    }

    override fun onCreate() {
        // Only the first-column index is used because the picker is given a single list.
        picker = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            listener.onSelect(options1, typeList[options1])
        }.setSelectOptions(0)
            .setDecorView(findViewById<ViewGroup>(R.id.ll))
            .setCancelText("取消")
            .setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(context, R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(context, R.color.c_f38a1d))
            .build()
        picker.setPicker(typeList)
        // Without this the popup would stay open, empty, after the wheel closes.
        picker.setOnDismissListener { dismiss() }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        picker.show()
    }

    interface OnSelectListener {
        fun onSelect(position: Int, type: String)
    }
}
