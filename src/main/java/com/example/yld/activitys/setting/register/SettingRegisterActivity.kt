/*
 * Runs a sign-up screen for two account kinds chosen by a tab: consumer (0) or merchant (1).
 * initView sets up the tab and the click handlers. onClick checks the input, then asks the view
 * model for a verification code (only after VerifyDialog succeeds), the agreement text, or a
 * registration. initObserver reacts to the view model's LiveData: agreement opens an HTML page,
 * verifyCode starts the countdown, and register opens the success screen. A "SettingSuccessClose"
 * bus event closes this screen, and the countdown is stopped on an HTTP error and on destroy.
 */
package com.example.yld.activitys.setting.register

import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.example.yld.activitys.other.html.OtherHtmlActivity
import com.example.yld.activitys.setting.success.SettingSuccessActivity
import com.example.yld.databinding.SettingRegisterActivityBinding
import com.example.yld.simple.SimpleTabSelectListener
import com.example.yld.views.YLDUtil
import com.example.yld.views.dialog.VerifyDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast
import com.quasatix.common.views.MyCountTimer
import androidx.lifecycle.ViewModelProvider

class SettingRegisterActivity : BaseTitleActivity<SettingRegisterActivityBinding, SettingRegisterViewModel>(
    SettingRegisterActivityBinding::inflate,
    { ViewModelProvider(it).get(SettingRegisterViewModel::class.java) } ), View.OnClickListener {


    // Holds the selected tab index. It is passed to every view model call and chooses which
    // agreement title is used.
    var userType = 0;// 0 消费者  1 商家
    // Assigned in initView; the click handlers, observers and httpError read it afterwards.
    private lateinit var timer : MyCountTimer
    // Created on first use. The success callback reads userType and the phone text when it fires,
    // so the values current at that moment are sent.
    private val verifyDialog by lazy {
        VerifyDialog(this, object : VerifyDialog.OnVerifySuccessListener {
            override fun onSuccess() {
                showLoading()
                model.getVerifyCode(userType, bd.etPhone.text.toString())
            }
        }).apply {
            XPopup.Builder(this@SettingRegisterActivity).asCustom(this)
        }
    }

    override fun initView() {

        setTitle("注册")


        // With an invite present, the code is shown read-only in tvInvite. The hidden etInvite
        // still holds it, so the submit check and the register call both use it.
        val inviteInfo = YLDUtil.inviteInfo
        inviteInfo?.let {
            bd.tvInvite.text = it.invitecode
            bd.etInvite.setText(it.invitecode)

            bd.tvInvite.visibility = View.VISIBLE
            bd.etInvite.visibility = View.GONE
        }


        timer = MyCountTimer(bd.tvCode, "秒后重发", "获取验证码")

        bd.tab.setTabData(arrayOf("消费者", "商家"))
        bd.tab.setOnTabSelectListener(object : SimpleTabSelectListener() {
            override fun onTabSelect(position: Int) {
                // Tapping the already selected tab does nothing. A real switch clears every field
                // except the invite code, stops the countdown and unticks the agreement, so
                // nothing entered for one account type carries over.
                if (userType != position) {
                    userType = position
                    bd.etPhone.setText("")
                    bd.etPwd.setText("")
                    bd.etPwdAgain.setText("")
                    bd.etName.setText("")
                    bd.etCode.setText("")
                    timer.onStop()
                    bd.ivAgree.isSelected = false

                    bd.tvAgree.text = if (position == 0) "《消费者服务协议》" else "《商家注册协议》"

                    // Only merchants enter a name.
                    bd.etName.visibility = if (position == 0) View.GONE else View.VISIBLE
                    bd.vName.visibility = if (position == 0) View.GONE else View.VISIBLE
                }
            }
        })

        bd.ivPwd.setOnClickListener(this)
        bd.ivPwdAgain.setOnClickListener(this)
        bd.tvCode.setOnClickListener(this)
        bd.ivAgree.setOnClickListener(this)
        bd.tvAgree.setOnClickListener(this)
        bd.btn.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        if (v == bd.ivPwd) {
            // The selected state means the password is currently shown as plain text; each tap
            // flips it.
            if (bd.ivPwd.isSelected) {
                bd.ivPwd.isSelected = false
                bd.etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                bd.ivPwd.isSelected = true
                bd.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }

            // Puts the cursor back at the end of the text after the input type changes.
            bd.etPwd.setSelection(bd.etPwd.text?.length ?: 0)

        } else if (v == bd.ivPwdAgain) {
            if (bd.ivPwdAgain.isSelected) {
                bd.ivPwdAgain.isSelected = false
                bd.etPwdAgain.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                bd.ivPwdAgain.isSelected = true
                bd.etPwdAgain.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }

            bd.etPwdAgain.setSelection(bd.etPwdAgain.text?.length ?: 0)

        } else if (v == bd.tvCode) {

            if (bd.etPhone.text.isNullOrEmpty()) {
                toast("手机号码不能为空")
                return
            }
            // Only the length is checked, so a 10-character entry is rejected and any 11-character
            // entry passes.
            if (bd.etPhone.text.toString().length != 11) {
                toast("请输入正确的手机号")
                return
            }

            // The code request is sent from the dialog's success callback, not from here.
            verifyDialog.show()

        } else if (v == bd.ivAgree) {
            bd.ivAgree.isSelected = !bd.ivAgree.isSelected
        } else if (v == bd.tvAgree) {
            showLoading()
            model.getAgreement(userType)
        } else if (v == bd.btn) {

            if (bd.etPhone.text.isNullOrEmpty()) {
                toast("手机号码不能为空")
                return
            }
            if (bd.etPwd.text.isNullOrEmpty()) {
                toast("密码不能为空")
                return
            }
            if (bd.etPwd.text.toString() != bd.etPwdAgain.text.toString()) {
                toast("两次密码不一致")
                return
            }
            // The name is required only for merchants. The 50-character limit below applies to
            // both types, but a consumer's hidden name field is cleared on each tab switch.
            if (userType == 1) {
                if (bd.etName.text.isNullOrEmpty()) {
                    toast("商家姓名不能为空")
                    return
                }
            }
            if (bd.etName.text.toString().length > 50) {
                toast("商家姓名最多50字符")
                return
            }
            // Passes without typing when an invite was prefilled in initView.
            if (bd.etInvite.text.isNullOrEmpty()) {
                toast("邀请人不能为空")
                return
            }
            if (bd.etCode.text.isNullOrEmpty()) {
                toast("验证码不能为空")
                return
            }
            if(!bd.ivAgree.isSelected){
                toast("您还未同意" + if(userType==0) "《消费者服务协议》" else "《商家注册协议》")
                return
            }

            showLoading()
            // The name is sent for both types; for a consumer it is normally empty.
            model.getRegister(userType, bd.etPhone.text.toString(), bd.etCode.text.toString(), bd.etPwd.text.toString(), bd.etInvite.text.toString(), bd.etName.text.toString())
        }
    }


    override fun initObserver() {
        // Observing redelivers the value the LiveData already holds, for example after the
        // activity is recreated. Comparing by identity keeps that stale value from reopening the
        // agreement page.
        val retainedAgreement = model.agreement.value
        model.agreement.observe(this) {
            if (it === retainedAgreement) return@observe
            dismissLoading()
            val bundle = OtherHtmlActivity.getBundle(if(userType==0) "消费者服务协议" else "商家注册协议", it.agreementValue)
            val intent = Intent(this, OtherHtmlActivity::class.java)
            bundle?.let {
                intent.putExtra("bundle", bundle)
            }
            ActivityCompat.startActivity(
                this,
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
            )
        }

        // Every delivered message is toasted and restarts the countdown on tvCode.
        model.verifyCode.observe(this){
            dismissLoading()
            toast(it)
            timer.onStart()
        }
        val retainedRegister = model.register.value
        model.register.observe(this){
            // Same identity guard as for agreement, so an earlier registration result does not
            // open the success screen again.
            if (it === retainedRegister) return@observe
            dismissLoading()
            val bundle = SettingSuccessActivity.getBundle(1)
            val intent = Intent(this, SettingSuccessActivity::class.java)
            bundle?.let {
                intent.putExtra("bundle", bundle)
            }
            ActivityCompat.startActivity(
                this,
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
            )

            // Clears the shared invite so that later register screens do not prefill it.
            if(YLDUtil.inviteInfo!=null) YLDUtil.inviteInfo = null
        }

        // The success screen posts this event, which closes the registration screen behind it.
        LiveEventBus.get<String>("SettingSuccessClose").observe(this){
            finish()
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Stops the countdown on any HTTP error, including a failed code request.
        timer.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.onStop()
    }

}
