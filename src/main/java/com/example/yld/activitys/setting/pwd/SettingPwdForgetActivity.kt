/*
 * Lets the user reset the login password for the user type, name and phone passed in through the
 * launch bundle. Tapping the code button opens a verification dialog, and a passed check asks the
 * view model for a code. The code request's observer starts the button countdown. Submitting
 * checks the fields, then sends the reset request, whose observer opens the success screen. The
 * shared timer is created in initView and stopped on success, on HTTP error and on destroy, and an
 * event-bus message closes this screen.
 */
package com.example.yld.activitys.setting.pwd

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.yld.activitys.setting.success.SettingSuccessActivity
import com.example.yld.databinding.SettingPwdForgetActivityBinding
import com.example.yld.views.dialog.VerifyDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast
import com.quasatix.common.views.MyCountTimer

/**
 * 设置 重置登录密码
 */
class SettingPwdForgetActivity : BaseTitleActivity<SettingPwdForgetActivityBinding,SettingPwdViewModel>(
{ SettingPwdForgetActivityBinding.inflate(it) },
{ ViewModelProvider(it).get(SettingPwdViewModel::class.java) }
),View.OnClickListener{

    companion object {

        /**
         * Writes the keys "userType", "name" and "phone" that initView reads back, so both sides
         * must use the same key names.
         */
        fun getBundle(userType : Int,name : String,phone : String) : Bundle {
            val bundle = Bundle()
            bundle.putInt("userType",userType)
            bundle.putString("name", name)
            bundle.putString("phone", phone)
            return bundle
        }
    }

    /** 验证码按钮管理 */
    private lateinit var timer: MyCountTimer
    /**
     * 用户身份
     */
    var userType = 0

    /**
     * 验证身份
     */
    private val verifyDialog by lazy {
        // Built lazily, on the first tap of the code button. Its success callback requests a code
        // using the name and phone shown on screen, and the reply comes back through
        // pwdBackVerify.
        VerifyDialog(this,object : VerifyDialog.OnVerifySuccessListener{
            override fun onSuccess() {
                showLoading()
                model.getPwdBackVerify(
                    userType,
                    bd.tvName.text.toString(),
                    bd.tvPhone.text.toString()
                )
            }
        }).also {  XPopup.Builder(this).asCustom(it) }
    }

    // timer is lateinit and is only assigned here, so it must exist before an observer, httpError
    // or onDestroy touches it.
    override fun initView() {
        setTitle("重置密码")
        // With no bundle, userType stays 0 and the name and phone views keep their layout text.
        bundle?.let {
            userType = it.getInt("userType")
            bd.tvName.text = it.getString("name")
            bd.tvPhone.text = it.getString("phone")
        }

        //获取验证码
        timer = MyCountTimer(bd.tvCode, "秒后重发", "获取验证码")
        bd.tvCode.setOnClickListener(this)
        bd.ivPwd.setOnClickListener(this)
        bd.ivPwdAgain.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v){
            bd.tvCode -> {
                verifyDialog.show()
            }
            bd.ivPwd -> {
                // A selected icon means the password is shown as plain text, and tapping flips
                // both the icon state and the input type.
                if(bd.ivPwd.isSelected) {
                    bd.ivPwd.isSelected = false
                    bd.etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    bd.ivPwd.isSelected = true
                    bd.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                // Moves the cursor back to the end after the input type changes, using 0 when the
                // text is null.
                bd.etPwd.setSelection(bd.etPwd.text?.length ?: 0)
            }
            bd.ivPwdAgain -> {
                if(bd.ivPwdAgain.isSelected) {
                    bd.ivPwdAgain.isSelected = false
                    bd.etPwdAgain.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    bd.ivPwdAgain.isSelected = true
                    bd.etPwdAgain.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                bd.etPwdAgain.setSelection(bd.etPwdAgain.text?.length ?: 0)
            }
            bd.btn -> {
                // The checks stop at the first failure. Only the first password is checked for
                // emptiness, so an empty second password surfaces as a mismatch: "abc" against ""
                // shows the inconsistency message.
                if(bd.etCode.text.isNullOrEmpty()) {
                    "验证码不能为空".toast()
                    return
                }

                if(bd.etPwd.text.isNullOrEmpty()) {
                    "新密码不能为空".toast()
                    return
                }

                if(bd.etPwd.text.toString() != bd.etPwdAgain.text.toString()) {
                    "两次输入密码不一致".toast()
                    return
                }
                showLoading()
                model.getPwdBack(
                    userType,
                    bd.tvName.text.toString(),
                    bd.tvPhone.text.toString(),
                    bd.etCode.text.toString(),
                    bd.etPwd.text.toString()
                )
            }
        }
    }


    override fun initObserver() {
        // Shows the returned message and starts the countdown only after the code request
        // succeeds.
        model.pwdBackVerify.observe(this, Observer {
            dismissLoading()
            it.toast()
            timer.onStart()
        })

        model.pwdBack.observe(this, Observer {
            dismissLoading()
            timer.onStop()
            // Stops the countdown and opens the success screen with getBundle(2).
            startActivity<SettingSuccessActivity>(SettingSuccessActivity.getBundle(2))
        })

        // Closes this screen when the "SettingSuccessClose" event is posted.
        LiveEventBus
            .get<String>("SettingSuccessClose")
            .observe(this, Observer {
                finish()
            })
    }


    // Stops the countdown after a failed request, along with whatever the base class does.
    override fun httpError(any: Any) {
        super.httpError(any)
        timer.onStop()
    }

    // Stops the countdown when the screen is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        timer.onStop()
    }
}
