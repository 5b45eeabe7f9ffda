/*
 * Shows a centered popup with the usage and privacy agreement text, which must be accepted before
 * the app continues. Three orange clickable spans open OtherAgreeActivity with bundle codes 1, 2
 * and 3 for the consumer, merchant and privacy texts. Cancel dismisses the popup, finishes the
 * host activity and ends the process. Confirm stores the AgreeToUse flag, sends an app-init
 * broadcast, runs the caller's block and then dismisses.
 */
package com.example.yld.activitys.main

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.yld.R
import com.example.yld.activitys.other.agree.OtherAgreeActivity
import com.lxj.xpopup.core.CenterPopupView
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.utils.SPUtil
import com.quasatix.common.utils.span.Span
import com.quasatix.common.utils.span.unit.SpanClickUnit
import com.quasatix.common.utils.span.unit.SpanTextUnit
import kotlin.system.exitProcess

class MainAgreeDialog(context: Context,
                      private val block: () -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.main_agree_dialog
    }

    override fun onCreate() {
        // The same TextView is passed to each SpanClickUnit, so the clickable links are attached
        // to this view.
        val tv = findViewById<TextView>(R.id.tvContent)
        val sp = Span()

        sp.append("请您了解，您需要注册成为优乐兑用户后方可使用本软件的功能，在您注册前您任然可以游览本软件的商品和服务内容（关于注册，您可以参考")
        // Opens agreement code 1. The cast means the dialog's context must be an AppActivity, or
        // the click throws ClassCastException.
        sp.append(SpanTextUnit("《消费者服务协议》",
                ContextCompat.getColor(context, R.color.c_f38a1d))
                .setClickableUnit(SpanClickUnit(tv) { view, span ->
                    (context as AppActivity).jumpNew<OtherAgreeActivity>(
                        OtherAgreeActivity.getBundle(1))
                })
            )
        sp.append("、")
        // Same link pattern as above, with agreement code 2.
        sp.append(SpanTextUnit("《商家注册协议》",
                ContextCompat.getColor(context, R.color.c_f38a1d))
                .setClickableUnit(SpanClickUnit(tv) { view, span ->
                    (context as AppActivity).jumpNew<OtherAgreeActivity>(
                        OtherAgreeActivity.getBundle(2))
                })
            )
        sp.append("）。请您充分了解在使用本软件过程中我们可能收集、使用或共享您个人信息的情形，希望您着重关注：")
        sp.append("\n1.为了您便捷地游览或搜索，我们可能会收集或使用您的游览记录等信息；")
        sp.append("\n关于个人信息的相关问题，详见")
        // Same link pattern again, with code 3 for the privacy policy.
        sp.append(SpanTextUnit("《隐私政策》",
                ContextCompat.getColor(context, R.color.c_f38a1d))
                .setClickableUnit(SpanClickUnit(tv) { view, span ->
                    (context as AppActivity).jumpNew<OtherAgreeActivity>(
                        OtherAgreeActivity.getBundle(3))
                })
            )
        sp.append("全文，请您认真阅读并充分理解，如您同意我们的政策内容，请同意并继续使用本软件。我们会不断完善技术和安全管理，保护您的个人信息。")

        // build is called only after every append, so the text, links and colors are shown in the
        // order they were added.
        tv.text = sp.build()

        findViewById<Button>(R.id.btnCancel).apply {
            setOnClickListener {
                // 取消则关闭App
                this@MainAgreeDialog.dismiss()
                (this@MainAgreeDialog.context as MainActivity).finish()
                // Exit code 0 ends the whole process right after finish. This click also requires
                // the context to be a MainActivity.
                exitProcess(0)
            }
        }

        findViewById<Button>(R.id.btnSure).apply {
            setOnClickListener {
                // 已经同意
                SPUtil.putBoolean("AgreeToUse", true)
                // setPackage limits delivery of the init broadcast to receivers in this app's own
                // package.
                this@MainAgreeDialog.context.sendBroadcast(Intent("com.example.yld.APPLICATION_INIT").setPackage(
                    this@MainAgreeDialog.context.getPackageName()))
                // The callback runs before dismiss, after the flag is saved and the broadcast is
                // sent.
                block.invoke()
                this@MainAgreeDialog.dismiss()
            }
        }
    }
}
