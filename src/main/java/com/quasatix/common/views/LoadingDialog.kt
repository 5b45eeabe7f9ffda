package com.quasatix.common.views

import android.app.Dialog
import android.content.Context
import com.quasatix.common.R

/**
 * A small dark box with a spinner, shown while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.LoadingDialog) {
    init {
        setContentView(R.layout.loading_dialog)
        setCanceledOnTouchOutside(false)
    }
}
