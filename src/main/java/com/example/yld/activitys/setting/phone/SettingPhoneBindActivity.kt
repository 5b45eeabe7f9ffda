package com.example.yld.activitys.setting.phone

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import com.example.yld.activitys.setting.success.SettingSuccessActivity
import com.example.yld.databinding.SettingPhoneBindActivityBinding
import com.example.yld.views.dialog.VerifyDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast
import com.quasatix.common.views.MyCountTimer

/**
 * Binds a phone with a password and SMS code. The code is only requested after the verify dialog
 * passes.
 */
class SettingPhoneBindActivity :
    BaseTitleActivity<SettingPhoneBindActivityBinding, SettingPhoneViewModel>(
        { SettingPhoneBindActivityBinding.inflate(it) },
        { ViewModelProvider(it).get(SettingPhoneViewModel::class.java) }), View.OnClickListener {

    private lateinit var timer: MyCountTimer

    // Built lazily on first tap, so later taps reuse the same dialog and listener.
    private val verifyDialog: VerifyDialog by lazy {
        VerifyDialog(this, object : VerifyDialog.OnVerifySuccessListener {
            override fun onSuccess() {
                showLoading()
                // The phone number is read when verification succeeds, not when the dialog was
                // opened.
                getModel().getBindVerifyCode(getBd().etPhone.text.toString())
            }
        }
        ).also { XPopup.Builder(this).asCustom(it) }
    }

    override fun initView() {
        setTitle("绑定安全手机")
        timer = MyCountTimer(getBd().tvCode, "秒后重发", "获取验证码")
        getBd().ivPwd.setOnClickListener(this)
        getBd().ivPwdAgain.setOnClickListener(this)
        getBd().tvCode.setOnClickListener(this)
        getBd().btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            getBd().ivPwd -> {
                // A selected icon means the password is shown; each tap flips between hidden and
                // visible.
                if (getBd().ivPwd.isSelected) {
                    getBd().ivPwd.isSelected = false
                    getBd().etPwd.inputType =
                        EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    getBd().ivPwd.isSelected = true
                    getBd().etPwd.inputType =
                        EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                // Keeps the cursor at the end after the input type changes; an empty field gives
                // position 0.
                getBd().etPwd.setSelection(getBd().etPwd.text?.length ?: 0)
            }
            getBd().ivPwdAgain -> {
                if (getBd().ivPwdAgain.isSelected) {
                    getBd().ivPwdAgain.isSelected = false
                    getBd().etPwdAgain.inputType =
                        EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    getBd().ivPwdAgain.isSelected = true
                    getBd().etPwdAgain.inputType =
                        EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                getBd().etPwdAgain.setSelection(getBd().etPwdAgain.text?.length?:0)
            }
            getBd().tvCode -> {
                if (getBd().etPhone.text.isNullOrEmpty()) {
                    toast("手机号码不能为空")
                    return
                }
                verifyDialog.show()
            }
            getBd().btn -> {
                // Checks run in order (phone, password, matching confirmation, code), and only the
                // first failure is shown.
                if (getBd().etPhone.text.isNullOrEmpty()) {
                    toast("手机号码不能为空")
                    return
                }
                if (getBd().etPwd.text.isNullOrEmpty()) {
                    toast("密码不能为空")
                    return
                }
                if(getBd().etPwd.text.toString() != getBd().etPwdAgain.text.toString()){
                    toast("两次密码不一致")
                    return
                }
                if (getBd().etCode.text.isNullOrEmpty()) {
                    toast("验证码不能为空")
                    return
                }
               showLoading()
                getModel().getBindPhone(getBd().etPhone.text.toString(),getBd().etCode.text.toString(),getBd().etPwd.text.toString())
            }
        }
    }

    override fun initObserver() {
        getModel().getBindVerifyCode().observe(this) {
            dismissLoading()
            toast(it)
            // The resend countdown starts only after the server confirms the code request, so a
            // failed request leaves the button usable.
            timer.onStart()
        }
        getModel().getBindPhone().observe(this) {
            dismissLoading()
            val bundle = SettingSuccessActivity.getBundle(5)
            val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this
            )
            // The extra is attached only when getBundle returns a bundle; otherwise the success
            // screen starts without it.
            if (bundle == null) {
                ActivityCompat.startActivity(
                    this,
                    Intent(this, SettingSuccessActivity::class.java),
                    option.toBundle()
                )
            } else {
                ActivityCompat.startActivity(
                    this,
                    Intent(this, SettingSuccessActivity::class.java)
                        .putExtra("bundle", bundle),
                    option.toBundle()
                )
            }
        }
        // The success screen posts this event so this screen closes as well instead of staying
        // underneath.
        LiveEventBus.get("SettingSuccessClose")
            .observe(this) {
                finish()
            }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Stops the countdown after any HTTP error so the user can request a code again.
        timer.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it doesn't keep updating this screen's view after it is
        // destroyed.
        timer.onStop()
    }

}
