/*
 * Shows a centred confirm dialog with a title, a message and two buttons, all taken from the
 * constructor and applied in onCreate. An empty title or message hides its view. Empty or null
 * button labels fall back to 取消 and 确定. A button dismisses the dialog by itself only when it has
 * no listener. A listener receives the dialog and decides whether to close it.
 */
package com.example.yld.views.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.example.yld.R
import com.lxj.xpopup.core.CenterPopupView

class GeneralDialog(
    context: Context,
    private var title: String = "",
    private val message: String? = "",
    private val cancelBtn: String? = "",
    private val sureBtn: String? = "",
    private var sureListener: SureClickListener? = null,
    private var cancelListener: CancelClickListener? = null
) : CenterPopupView(context) {

    fun interface SureClickListener {
        fun onClick(dialog: GeneralDialog)
    }

    fun interface CancelClickListener {
        fun onClick(dialog: GeneralDialog)
    }

    /**
     * Listeners are read when a button is tapped, so they can be set before or after the dialog is
     * shown.
     */
    fun setSureClickListener(sureListener: SureClickListener) {
        this.sureListener = sureListener
    }

    fun setCancelClickListener(cancelListener: CancelClickListener) {
        this.cancelListener = cancelListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_general
    }

    override fun onCreate() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvMessage = findViewById<TextView>(R.id.tvMessage)
        val tvCancle = findViewById<TextView>(R.id.tvCancle)
        val tvSure = findViewById<TextView>(R.id.tvSure)

        tvTitle.text = title
        tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE

        tvMessage.text = message
        tvMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE

        tvCancle.text = if (cancelBtn.isNullOrEmpty()) "取消" else cancelBtn
        tvSure.text = if (sureBtn.isNullOrEmpty()) "确定" else sureBtn

        tvCancle.setOnClickListener {
            if (cancelListener == null) {
                dismiss()
            } else {
                cancelListener!!.onClick(this)
            }
        }

        tvSure.setOnClickListener {
            if (sureListener == null) {
                dismiss()
            } else {
                sureListener!!.onClick(this)
            }
        }
    }
}
