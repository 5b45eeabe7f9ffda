/*
 * Centered form for filing an appeal, with an order number, a platform type picked in
 * ConsumerOrderAppealBottomDialog and a description of up to 500 characters. The bottom dialog's
 * callback writes the shared type and tvType fields, and the confirm button reads type back.
 * Confirm checks the order number and type, then passes three strings to the listener, and this
 * dialog does not dismiss itself.
 */
package com.example.yld.activitys.consumer.order.appeal

import android.content.Context
import android.text.Editable
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.example.yld.R
import com.example.yld.simple.SimpleTextWatcher
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.quasatix.common.utils.screenHeight
import com.quasatix.common.utils.toast

class ConsumerOrderAppealDialog(
    context: Context,
    private val listener: OnClickListener
) : CenterPopupView(context) {

    /**
     * Lazy, so the bottom popup is built on the first tap and reused after that.
     */
    private val bottomDialog by lazy {
        XPopup.Builder(context)
            .asCustom(
                ConsumerOrderAppealBottomDialog(
                    context,
                    object : ConsumerOrderAppealBottomDialog.OnSelectListener {
                        override fun onSelect(position: Int, type: String) {
                            // Shifts the picker index into a code string: index 0 gives "2" and
                            // index 2 gives "4".
                            this@ConsumerOrderAppealDialog.type = (position + 2).toString()
                            tvType.text = type
                        }
                    })
            )
    }

    /**
     * Stays empty until a platform is chosen, and confirm treats empty as nothing chosen.
     */
    var type = ""
    /**
     * Assigned at the start of onCreate. The selection callback can only run after a tap on this
     * view, so the field is already set by then.
     */
    lateinit var tvType: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.consumer_order_appeal_dialog
    }

    override fun onCreate() {
        tvType = findViewById(R.id.tvType)
        val etOrder = findViewById<EditText>(R.id.etOrder)
        val etDesc = findViewById<EditText>(R.id.etDesc)
        val tvDesc = findViewById<TextView>(R.id.tvDesc)
        val btnCancel = findViewById<Button>(R.id.btnCancel)
        val btnSure = findViewById<Button>(R.id.btnSure)
        val cl = findViewById<ConstraintLayout>(R.id.cl)
        val sv = findViewById<NestedScrollView>(R.id.sv)
        // On a 1920 px tall screen this gives 960.
        val maxHeight = screenHeight() / 2

        etDesc.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val length = if (s == null) {
                    "0/500"
                } else if (s.length > 500) {
                    // Setting the cut text runs this watcher again at exactly 500 characters, so
                    // that second pass takes the plain branch. For example, pasting 520 characters
                    // keeps the first 500 and moves the cursor to the end.
                    etDesc.setText(s.subSequence(0, 500))
                    etDesc.setSelection(500)
                    toast("申诉说明最多500字符")
                    "500/500"
                } else {
                    "${s.length}/500"
                }

                tvDesc.text = length

                // cap the scroll view at half the screen height once the content reaches it
                val layoutParams = sv.layoutParams
                // With maxHeight 960, the scroll view wraps its content while cl is shorter than
                // 960 and is otherwise fixed at 960, so extra text scrolls.
                layoutParams.height = if (cl.height < maxHeight) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    maxHeight
                }
            }
        })

        tvType.setOnClickListener { bottomDialog.show() }
        btnCancel.setOnClickListener { dismiss() }
        btnSure.setOnClickListener {
            // The order number and type are required, but the description may be empty.
            if (etOrder.text.isNullOrEmpty()) {
                toast("订单号不能为空")
                return@setOnClickListener
            }
            if (type.isEmpty()) {
                toast("请选择平台类型")
                return@setOnClickListener
            }

            // Type here is the numeric string set in the selection callback, not the platform name
            // shown in tvType.
            listener.onClick(etOrder.text.toString(), type, etDesc.text.toString())
        }
    }

    interface OnClickListener {
        fun onClick(orderNum: String, type: String, desc: String)
    }

}
