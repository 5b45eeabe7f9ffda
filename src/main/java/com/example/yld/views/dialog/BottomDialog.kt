/*
 * Shows a bottom sheet of action buttons that are built in code. Callers chain addBtn before the
 * popup is created, and onCreate turns each stored entry into a tappable text row above the
 * layout's cancel button. Entries added after onCreate are never drawn. Tapping a row runs its
 * listener and then dismisses the sheet.
 */
package com.example.yld.views.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.example.yld.R
import com.lxj.xpopup.core.BottomPopupView
import com.quasatix.common.utils.dp2px

class BottomDialog(context: Context) : BottomPopupView(context) {

    data class BottomDialogBtnBean(
        val name: String,
        val color: Int,
        val listener: OnClickListener
    )

    fun interface OnClickListener {
        fun onClick()
    }

    /**
     * Holds the button entries in the order they were added; onCreate reads them once to build the
     * rows.
     */
    private val list: ArrayList<BottomDialogBtnBean> by lazy {
        ArrayList<BottomDialogBtnBean>()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bottom
    }

    override fun onCreate() {
        if (list.isNotEmpty()) {
            val llBtn = findViewById<LinearLayoutCompat>(R.id.llBtn)

            list.forEachIndexed { index, item ->
                val tv = TextView(context)
                tv.textSize = 16f
                tv.gravity = Gravity.CENTER
                tv.setPadding(
                    14.dp2px().toInt(),
                    14.dp2px().toInt(),
                    14.dp2px().toInt(),
                    14.dp2px().toInt()
                )
                tv.text = item.name
                tv.setTextColor(item.color)
                tv.setOnClickListener {
                    item.listener.onClick()
                    dismiss()
                }
                llBtn.addView(tv)

                // Dividers go only between rows: with three buttons, indexes 0 and 1 each get one,
                // giving two dividers.
                if (index < list.size - 1) {
                    val view = View(context)
                    // A divider fills the full width and is 1 pixel high.
                    view.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1
                    )
                    view.setBackgroundResource(R.color.c_ee)
                    llBtn.addView(view)
                }
            }
        }

        val tvCancle = findViewById<TextView>(R.id.tvCancle)
        tvCancle.setOnClickListener {
            dismiss()
        }
    }

    fun addBtn(
        name: String,
        color: Int = ContextCompat.getColor(context, R.color.c_3578e5),
        listener: OnClickListener
    ): BottomDialog {
        list.add(BottomDialogBtnBean(name, color, listener))
        return this
    }

}
