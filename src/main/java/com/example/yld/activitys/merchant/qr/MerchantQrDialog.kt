/*
 * Popup dialog that collects a table entry of at most 6 characters, shows a live "n/6" counter in
 * tvTable and passes the non-empty text to the OnClickListener when tvSure is tapped. tvCancle
 * only dismisses, and clearEdit lets the owner empty the field.
 */
package com.example.yld.activitys.merchant.qr

import android.content.Context
import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import com.example.yld.R
import com.example.yld.simple.SimpleTextWatcher
import com.lxj.xpopup.core.CenterPopupView
import com.quasatix.common.utils.toast

class MerchantQrDialog(
    context: Context,
    private val listener: OnClickListener,
) : CenterPopupView(context) {
    private var etTable: EditText? = null

    override fun onCreate() {
        etTable = findViewById(R.id.etTable)
        val view = findViewById<TextView>(R.id.tvTable)
        etTable?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Typing a seventh character cuts the text back to its first 6, puts the cursor at
                // index 6 and shows "6/6". The setText re-enters this watcher, which then sees
                // length 6 and writes the same counter. A null Editable shows "0/6".
                val text = s?.run {
                    if (length > 6) {
                        etTable?.setText(subSequence(0, 6))
                        etTable?.setSelection(6)
                        toast("桌号最多6个字符")
                        return@run "6/6"
                    }
                    "${length}/6"
                } ?: "0/6"
                view.text = text
            }
        })
        findViewById<TextView>(R.id.tvCancle).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            // Empty input never reaches the listener, and a valid submit leaves the dialog open
            // because dismiss is not called here.
            if (etTable?.text.isNullOrEmpty()) {
                toast("桌号不能为空")
                return@setOnClickListener
            }
            listener.onClick(etTable?.text.toString())
        }
    }

    fun clearEdit() {
        etTable?.setText("")
    }


    override fun getImplLayoutId(): Int {
        return R.layout.merchant_qr_dialog
    }

    interface OnClickListener {
        fun onClick(qrName: String)
    }
}
