/*
 * Shows a centred notice with a title, a message and a single button, filled from constructor
 * values in onCreate. An empty title or message hides its view, and an empty label shows 确定.
 */
package com.example.yld.views.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.example.yld.R
import com.lxj.xpopup.core.CenterPopupView

class NoticeDialog(context: Context,
                   private var title: String = "",
                   private val message: String = "",
                   private val btn: String = "",
                   private var clickListener: ClickListener? = null
) : CenterPopupView(context) {

    /**
     * This is a plain interface rather than a fun interface, so Kotlin callers must pass an object
     * expression instead of a lambda.
     */
    interface ClickListener {
        fun onClick(dialog: NoticeDialog?)
    }

    fun setClickListener(listener: ClickListener) {
        this.clickListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_notice
    }

    override fun onCreate() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvMessage = findViewById<TextView>(R.id.tvMessage)
        val tvBtn = findViewById<TextView>(R.id.tvBtn)

        tvTitle.text = title
        tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE

        tvMessage.text = message
        tvMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE

        tvBtn.text = if (btn.isEmpty()) "确定" else btn

        // Without a listener the button just closes the dialog. With one, the listener receives
        // the dialog and must dismiss it itself, because nothing else closes it here.
        tvBtn.setOnClickListener {
            if (clickListener == null) {
                dismiss()
            } else {
                clickListener!!.onClick(this)
            }
        }
    }
}
