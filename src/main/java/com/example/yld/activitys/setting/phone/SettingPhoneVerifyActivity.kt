/*
 * Runs the first step of changing the phone number: it shows the currently bound number from the
 * launch bundle, requests a code through the verification dialog, and checks the entered code. A
 * successful check opens SettingPhoneChangeActivity, while this screen stays underneath until the
 * "SettingSuccessClose" event finishes it. Loading is shown before each request and dismissed by
 * the matching observer.
 */
package com.example.yld.activitys.setting.phone

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.yld.databinding.SettingPhoneVerifyActivityBinding
import com.example.yld.views.dialog.VerifyDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast
import com.quasatix.common.views.MyCountTimer

class SettingPhoneVerifyActivity : BaseTitleActivity<SettingPhoneVerifyActivityBinding, SettingPhoneViewModel>({
    SettingPhoneVerifyActivityBinding.inflate(it)
}, {
    ViewModelProvider(it).get(SettingPhoneViewModel::class.java)
}), View.OnClickListener {
    /** 验证弹窗 */
    private val verifyDialog: VerifyDialog by lazy {
        VerifyDialog(this, object : VerifyDialog.OnVerifySuccessListener{
            override fun onSuccess() {
                showLoading()
                model.getVerifyOldCode()
            }
        }).apply {
            XPopup.Builder(this@SettingPhoneVerifyActivity).asCustom(this)
        }
    }
    private lateinit var timer: MyCountTimer

    override fun initView() {
        setTitle("更换手机号")

        // When bundle is null the label is left unchanged; the "phone" key matches the one written
        // by getBundle below.
        bundle?.let {
            bd.tvPhone.text = "已绑定的手机：${it.getString("phone")}"
        }
        timer = MyCountTimer(bd.tvCode, "秒后重发", "获取验证码")
        bd.tvCode.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bd.tvCode -> {
                // No field check is made before opening the dialog, because getVerifyOldCode takes
                // no arguments.
                verifyDialog.show()
            }

            bd.btn -> {
                if (bd.etCode.text.isNullOrEmpty()){
                    toast("验证码不能为空")
                    return
                }
                showLoading()
                model.getVerifyOldPhone(bd.etCode.text.toString())
            }
        }
    }

    override fun initObserver() {
        // The timer starts only after the code request succeeds; httpError stops it again on
        // failure.
        model.verifyOldCode.observe(this){
            dismissLoading()
            toast(it)
            timer.onStart()
        }

        model.getVerifyOldPhone().observe(this){
            dismissLoading()
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            val intent = Intent(
                this,
                SettingPhoneChangeActivity::class.java
            )
            ActivityCompat.startActivity(this@SettingPhoneVerifyActivity, intent, options.toBundle())
        }
        LiveEventBus.get<String>("SettingSuccessClose").observe(this, Observer {
            finish()
        })
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        timer.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.onStop()
    }
    companion object{
        /**
         * Builds the launch bundle for this screen. Callers pass the bound number, which is stored
         * under the same "phone" key that initView reads.
         */
        fun getBundle(phone: String) = Bundle().apply {
            putString("phone", phone)
        }
    }

}
