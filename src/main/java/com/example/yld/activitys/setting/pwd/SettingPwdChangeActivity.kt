/*
 * Lets the user change the account password with the old password, the new password entered twice
 * and a verification code. Tapping the code label opens a verification dialog; when it succeeds
 * the view model requests a code, and its changeVerifyCode emission starts the countdown. The
 * submit button checks the fields locally, then calls getChangePwd, and the changePwd emission
 * opens the success screen. This screen stays open underneath and finishes only when a
 * "SettingSuccessClose" event arrives on the event bus.
 */
package com.example.yld.activitys.setting.pwd

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider

import com.example.yld.activitys.setting.success.SettingSuccessActivity
import com.example.yld.databinding.SettingPwdChangeActivityBinding
import com.example.yld.views.dialog.VerifyDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast
import com.quasatix.common.views.MyCountTimer

class SettingPwdChangeActivity : BaseTitleActivity<SettingPwdChangeActivityBinding, SettingPwdViewModel>(
    { SettingPwdChangeActivityBinding.inflate(it) },
    { ViewModelProvider(it).get(SettingPwdViewModel::class.java) }
), View.OnClickListener {
    // Created in initView; httpError and onDestroy call onStop on it, so they rely on initView
    // having run first.
    private lateinit var timer: MyCountTimer

    override fun initView() {
        setTitle("修改密码")
        bundle?.let {
            // Reads the "phone" key written by getBundle; if the key is absent, getString returns
            // null and the text shows "null".
            bd.tvPhone.text = "已绑定的手机：${it.getString("phone")}"
        }
        timer = MyCountTimer(bd.tvCode, "秒后重发", "获取验证码")
        bd.ivPwdOld.setOnClickListener(this)
        bd.ivPwd.setOnClickListener(this)
        bd.ivPwdAgain.setOnClickListener(this)
        bd.tvCode.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
    }

    override fun initObserver() {
        model.changeVerifyCode.observe(this) {
            dismissLoading()
            toast(it)
            // The countdown starts only after the view model reports the code request, not when
            // the label is tapped.
            timer.onStart()
        }

        model.changePwd.observe(this) {
            dismissLoading()

            val bundle = SettingSuccessActivity.getBundle(3)
            val intent = Intent(this, SettingSuccessActivity::class.java)
            // If getBundle returns null, the success screen starts without the "bundle" extra.
            bundle?.let { intent.putExtra("bundle", it) }
            ActivityCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())

        }

        // Closes this screen once the success screen posts the close event, so back navigation
        // skips it.
        LiveEventBus.get<String>("SettingSuccessClose").observe(this) {
            finish()
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)

        // Stops the countdown on every HTTP error this screen receives, including errors from the
        // password change request.
        timer.onStop()
    }

    override fun onClick(v: View?) {
        when(v) {
            bd.ivPwdOld -> {
                // The icon's selected state tracks visibility: selected means plain text is shown.
                // The same toggle is repeated below for the other two fields.
                if (bd.ivPwdOld.isSelected) {
                    bd.ivPwdOld.isSelected = false
                    bd.etPwdOld.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                } else {
                    bd.ivPwdOld.isSelected = true
                    bd.etPwdOld.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                // Changing the input type can move the cursor, so it is placed back at the end of
                // the existing text.
                bd.etPwdOld.setSelection(bd.etPwdOld.text?.length ?: 0)
            }
            bd.ivPwd -> {
                if (bd.ivPwd.isSelected) {
                    bd.ivPwd.isSelected = false
                    bd.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                } else {
                    bd.ivPwd.isSelected = true
                    bd.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                bd.etPwd.setSelection(bd.etPwd.text?.length ?: 0)
            }
            bd.ivPwdAgain -> {
                if (bd.ivPwdAgain.isSelected) {
                    bd.ivPwdAgain.isSelected = false
                    bd.etPwdAgain.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                } else {
                    bd.ivPwdAgain.isSelected = true
                    bd.etPwdAgain.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                bd.etPwdAgain.setSelection(bd.etPwdAgain.text?.length ?: 0)
            }
            bd.tvCode -> {
                verifyDialog.show()
            }
            bd.btn -> {
                // The checks run in order and stop at the first failure. For example, old "abc"
                // and new "abc" stop at the same-password check, even if the confirmation differs.
                // The code is checked last.
                if (bd.etPwdOld.text.isNullOrEmpty()) {
                    toast("原密码不能为空")
                    return
                }
                if (bd.etPwd.text.isNullOrEmpty()) {
                    toast("新密码不能为空")
                    return
                }
                if (bd.etPwdOld.text.toString() == bd.etPwd.text.toString()) {
                    toast("修改后的密码与原密码相同")
                    return
                }
                if (bd.etPwd.text.toString() != bd.etPwdAgain.text.toString()) {
                    toast("两次密码不一致")
                    return
                }
                if (bd.etCode.text.isNullOrEmpty()) {
                    toast("验证码不能为空")
                    return
                }

                showLoading()
                model.getChangePwd(bd.etPwdOld.text.toString(), bd.etPwd.text.toString(), bd.etCode.text.toString())
            }
        }
    }

    // Built on the first tap of the code label. Inside apply, the XPopup builder result is
    // discarded, and apply returns the VerifyDialog itself.
    private val verifyDialog by lazy {
        VerifyDialog(this, object : VerifyDialog.OnVerifySuccessListener {
            override fun onSuccess() {
                showLoading()
                model.getChangeVerifyCode()
            }
        }).apply {
            XPopup.Builder(this@SettingPwdChangeActivity)
                .asCustom(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.onStop()
    }

    companion object {
        /**
         * Builds the extras that initView reads, under the same "phone" key.
         */
        fun getBundle(phone: String): Bundle {
            val bundle = Bundle()
            bundle.putString("phone", phone)
            return bundle
        }
    }
}
