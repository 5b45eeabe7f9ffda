/*
 * Binds a phone number to the account, using a password typed twice and an SMS verification code.
 * Tapping tvCode with a phone entered opens a VerifyDialog. When it succeeds, the view model
 * requests a code, and the reply starts a MyCountTimer countdown on tvCode. The submit button
 * checks its inputs in order before calling getBindPhone. The reply opens SettingSuccessActivity
 * with a scene transition. This screen finishes when "SettingSuccessClose" arrives on the event
 * bus. The countdown is stopped on HTTP errors and when the screen is destroyed.
 */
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

class SettingPhoneBindActivity :
    BaseTitleActivity<SettingPhoneBindActivityBinding, SettingPhoneViewModel>(
        { SettingPhoneBindActivityBinding.inflate(it) },
        { ViewModelProvider(it).get(SettingPhoneViewModel::class.java) }), View.OnClickListener {

    // Assigned in initView. If httpError or onDestroy run before that, reading it throws
    // UninitializedPropertyAccessException.
    private lateinit var timer: MyCountTimer

    // Built lazily, on the first code request. The also block hands it to XPopup.Builder.asCustom
    // before show is called.
    private val verifyDialog: VerifyDialog by lazy {
        VerifyDialog(this, object : VerifyDialog.OnVerifySuccessListener {
            override fun onSuccess() {
                showLoading()
                // The phone number is read when verification succeeds, so edits made while the
                // dialog is open are used.
                model.getBindVerifyCode(bd.etPhone.text.toString())
            }
        }
        ).also { XPopup.Builder(this).asCustom(it) }
    }

    override fun initView() {
        setTitle("绑定安全手机")
        timer = MyCountTimer(bd.tvCode, "秒后重发", "获取验证码")
        bd.ivPwd.setOnClickListener(this)
        bd.ivPwdAgain.setOnClickListener(this)
        bd.tvCode.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bd.ivPwd -> {
                // The icon's selected state records whether the password is visible. It switches
                // between the masked text-password type and the visible-password variation.
                if (bd.ivPwd.isSelected) {
                    bd.ivPwd.isSelected = false
                    bd.etPwd.inputType =
                        EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    bd.ivPwd.isSelected = true
                    bd.etPwd.inputType =
                        EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                // Puts the cursor back at the end of the text after the input type changes.
                bd.etPwd.setSelection(bd.etPwd.text?.length ?: 0)
            }
            // Same toggle for the confirmation field, with its own independent selected state.
            bd.ivPwdAgain -> {
                if (bd.ivPwdAgain.isSelected) {
                    bd.ivPwdAgain.isSelected = false
                    bd.etPwdAgain.inputType =
                        EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    bd.ivPwdAgain.isSelected = true
                    bd.etPwdAgain.inputType =
                        EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                bd.etPwdAgain.setSelection(bd.etPwdAgain.text?.length?:0)
            }
            bd.tvCode -> {
                // Only emptiness is checked; the number's format is not validated before the
                // dialog opens.
                if (bd.etPhone.text.isNullOrEmpty()) {
                    toast("手机号码不能为空")
                    return
                }
                verifyDialog.show()
            }
            bd.btn -> {
                // The checks run in a fixed order, so the user sees one message at a time: phone,
                // then password, then match, then code.
                if (bd.etPhone.text.isNullOrEmpty()) {
                    toast("手机号码不能为空")
                    return
                }
                if (bd.etPwd.text.isNullOrEmpty()) {
                    toast("密码不能为空")
                    return
                }
                // Compared as plain strings. A filled password with an empty confirmation fails
                // here, not at the empty check.
                if(bd.etPwd.text.toString() != bd.etPwdAgain.text.toString()){
                    toast("两次密码不一致")
                    return
                }
                if (bd.etCode.text.isNullOrEmpty()) {
                    toast("验证码不能为空")
                    return
                }
               showLoading()
                model.getBindPhone(bd.etPhone.text.toString(),bd.etCode.text.toString(),bd.etPwd.text.toString())
            }
        }
    }

    override fun initObserver() {
        model.getBindVerifyCode().observe(this) {
            dismissLoading()
            toast(it)
            // The countdown starts only after the server confirms the code was sent.
            timer.onStart()
        }
        model.getBindPhone().observe(this) {
            dismissLoading()
            val bundle = SettingSuccessActivity.getBundle(5)
            val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this
            )
            // Both branches open the same screen; the "bundle" extra is attached only when
            // getBundle returns one.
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
        // Lets the success screen close this one without keeping a reference to it.
        LiveEventBus.get<String>("SettingSuccessClose")
            .observe(this) {
                finish()
            }
    }

    // Stops the countdown on any HTTP error the base class reports, after its own handling runs.
    override fun httpError(any: Any) {
        super.httpError(any)
        timer.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.onStop()
    }

}
