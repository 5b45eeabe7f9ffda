/*
 * Shows a centred popup with a title and subtitle passed in by the caller, closed by its single
 * button.
 */
package com.example.yld.activitys.main.mine

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.example.yld.R
import com.lxj.xpopup.core.CenterPopupView

class MainMineSignDialog(
    context: Context,
    private val title: String,
    private val subtitle: String
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.main_mine_sign_dialog
    }

    /**
     * Runs after the layout from getImplLayoutId is in place; the button only dismisses, giving
     * the caller no callback.
     */
    override fun onCreate() {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvSubtitle).text = subtitle

        findViewById<Button>(R.id.btn).setOnClickListener {
            dismiss()
        }

    }

}
