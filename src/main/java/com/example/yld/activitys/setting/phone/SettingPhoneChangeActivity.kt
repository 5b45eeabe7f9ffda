/*
 * Runs the second step of changing the bound phone number: the user enters a new number, passes
 * the verification dialog to request a code for it, then submits the number and the code. Requests
 * go through SettingPhoneViewModel, and each result observed in initObserver dismisses the loading
 * indicator shown before the call. A successful change opens SettingSuccessActivity with a scene
 * transition, and the "SettingSuccessClose" event finishes this screen. The lateinit timer is
 * created in initView, which must run before the observers or httpError touch it.
 */
package com.example.yld.activitys.setting.phone

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.yld.activitys.setting.success.SettingSuccessActivity
import com.example.yld.databinding.SettingPhoneChangeActivityBinding
import com.example.yld.views.dialog.VerifyDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast
import com.quasatix.common.views.MyCountTimer

class SettingPhoneChangeActivity : BaseTitleActivity<SettingPhoneChangeActivityBinding, SettingPhoneViewModel>({
    SettingPhoneChangeActivityBinding.inflate(it)
}, {
    ViewModelProvider(it).get(SettingPhoneViewModel::class.java)
}), View.OnClickListener {
    /** 验证弹窗 */
    private val verifyDialog: VerifyDialog by lazy {
        VerifyDialog(this, object : VerifyDialog.OnVerifySuccessListener{
            override fun onSuccess() {
                showLoading()
                model.getVerifyNewCode(bd.etPhone.text.toString())
            }
        }).apply {
            XPopup.Builder(this@SettingPhoneChangeActivity).asCustom(this)
        }
    }
    private lateinit var timer: MyCountTimer

    override fun initView() {
        setTitle("更换手机号")
        timer = MyCountTimer(bd.tvCode, "秒后重发", "获取验证码")
        bd.tvCode.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bd.tvCode -> {
                if (bd.etPhone.text.isNullOrEmpty()){
                    toast("手机号码不能为空")
                    return
                }
                verifyDialog.show()
            }

            bd.btn -> {
                if (bd.etCode.text.isNullOrEmpty()){
                    toast("验证码不能为空")
                    return
                }
                showLoading()
                model.getChangePhone(bd.etPhone.text.toString(), bd.etCode.text.toString())
            }
        }
    }

    override fun initObserver() {
        // The result text is toasted, and the timer starts only once the code request has
        // succeeded.
        model.getVerifyNewCode().observe(this){
            dismissLoading()
            toast(it)
            timer.onStart()
        }

        model.getChangePhone().observe(this){
            dismissLoading()
            val bundle = SettingSuccessActivity.getBundle(4);
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this);
            val intent: Intent
            // The extra under the key "bundle" is attached only when getBundle(4) returns
            // non-null; otherwise the success screen starts without it.
            if (bundle != null) {
                intent = Intent(this, SettingSuccessActivity::class.java)
                intent.putExtra("bundle",bundle)
            }else {
                intent = Intent(this, SettingSuccessActivity::class.java)
            }
            ActivityCompat.startActivity(this, intent, options.toBundle())
        }
        LiveEventBus.get<String>("SettingSuccessClose").observe(this, Observer {
            finish()
        })
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Stops the timer on any request error, including errors from the final change request.
        timer.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.onStop()
    }
}
