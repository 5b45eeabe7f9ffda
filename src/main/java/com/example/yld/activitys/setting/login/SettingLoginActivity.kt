/*
 * Runs the login screen for the two account types picked on the tab, using a phone number, a
 * password and, when the server asks for it, an SMS code. Pressing the login button with the code
 * field hidden first asks the view model whether a code is needed. The needVerify observer then
 * either reveals the code field or sends the login at once. A successful login stores the token
 * and userType in YLDUtil, posts LoginOrOut, and opens the page from any pending invite or else
 * closes. The code button goes through VerifyDialog, and a returned code starts the countdown
 * timer.
 */
package com.example.yld.activitys.setting.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailGoodsActivity
import com.example.yld.activitys.setting.pwd.SettingPwdVerifyActivity
import com.example.yld.activitys.setting.register.SettingRegisterActivity
import com.example.yld.databinding.SettingLoginActivityBinding
import com.example.yld.simple.SimpleTabSelectListener
import com.example.yld.simple.SimpleTextWatcher
import com.example.yld.views.YLDUtil
import com.example.yld.views.dialog.VerifyDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast
import com.quasatix.common.views.MyCountTimer

/**
 * The base class gets the view binding and the view model from these two lambdas, and the activity
 * handles clicks on its six views itself.
 */
class SettingLoginActivity : BaseTitleActivity<SettingLoginActivityBinding, SettingLoginViewModel>({
    SettingLoginActivityBinding.inflate(it)
}, {
    ViewModelProvider(it).get(SettingLoginViewModel::class.java)
}), View.OnClickListener {

    // Assigned in initView; httpError and onDestroy call onStop on it, so both rely on initView
    // having run.
    private lateinit var timer: MyCountTimer

    // The selected tab position, either 0 or 1, is passed unchanged to every model call and saved
    // to YLDUtil after a successful login.
    var userType = 0

    // The dialog is built on the first press of the code button. On success it shows loading and
    // requests a code for the phone text as it stands at that moment.
    private val verifyDialog by lazy {
        VerifyDialog(this, object : VerifyDialog.OnVerifySuccessListener {
            override fun onSuccess() {
                showLoading()
                model.getLoginCode(userType, bd.etPhone.text.toString())
            }
        }).also {
            XPopup.Builder(this).asCustom(it)
        }
    }

    // Stays true until this screen logs in itself. The LoginOrOut observer finishes the screen
    // only while it is true, so a login posted elsewhere closes this page, but this page's own
    // post does not.
    private var isFinish = true

    override fun initView() {
        setTitle("登录")
        backImg.setImageResource(R.drawable.pic_title_close)
        showLine(false)
        timer = MyCountTimer(bd.tvCode, "秒后重发", "获取验证码")

        bd.tab.setTabData(arrayOf("消费者", "商家"))

        bd.tab.setOnTabSelectListener(object : SimpleTabSelectListener() {
            override fun onTabSelect(position: Int) {
                userType = position
            }
        })

        // Any edit to the phone number hides the code field, so the next login press asks
        // getNeedVerify again for the new number.
        bd.etPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                if (bd.etCode.visibility == View.VISIBLE) {
                    bd.etCode.visibility = View.GONE
                }
            }
        })

        bd.ivPwd.setOnClickListener(this)
        bd.tvCode.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
        bd.tvForget.setOnClickListener(this)
        bd.tvSign.setOnClickListener(this)
        bd.ivBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == bd.ivPwd) {
            // In the selected state the password is shown as plain text, and each tap switches
            // between the hidden and visible password variations.
            if (bd.ivPwd.isSelected) {
                bd.ivPwd.isSelected = false
                bd.etPwd.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                bd.ivPwd.isSelected = true
                bd.etPwd.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
            // Puts the cursor back at the end of the text after the input type changes, using 0
            // when the text is null.
            bd.etPwd.setSelection((bd.etPwd.text?.length ?: 0))
        } else if (v == bd.tvCode) {
            if (bd.etPhone.text.isNullOrEmpty()) {
                "手机号码不能为空".toast()
                return
            }
            verifyDialog.show()
        } else if (v == bd.btn) {
            if (bd.etPhone.text.isNullOrEmpty()) {
                "用户名不能为空".toast()
                return
            }
            if (bd.etPwd.text.isNullOrEmpty()) {
                "密码不能为空".toast()
                return
            }
            // A visible code field means verification was already requested, so the login is sent
            // with the code. Otherwise only getNeedVerify is sent, and its answer arrives in
            // initObserver.
            if (bd.etCode.visibility == View.VISIBLE) {
                if (bd.etCode.text.isNullOrEmpty()) {
                    "验证码不能为空".toast()
                    return
                }
                showLoading()
                model.getLogin(
                    userType,
                    bd.etPhone.text.toString(),
                    bd.etPwd.text.toString(),
                    bd.etCode.text.toString()
                )
            } else {
                showLoading()
                model.getNeedVerify(userType, bd.etPhone.text.toString())
            }
        } else if (v == bd.tvForget) {
            startWithTransition(SettingPwdVerifyActivity::class.java)
        } else if (v == bd.tvSign) {
            startWithTransition(SettingRegisterActivity::class.java)
        } else if (v == bd.ivBtn) {
            startWithTransition(SettingLoginThreeActivity::class.java)
        }
    }

    // Opens the given page with a scene transition, passing the bundle under "bundle" when present
    private fun startWithTransition(cls: Class<*>, bundle: Bundle? = null) {
        val intent = bundle?.let { Intent(this, cls).putExtra("bundle", it) } ?: Intent(this, cls)
        val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
        ActivityCompat.startActivity(this, intent, compat.toBundle())
    }

    override fun initObserver() {
        model.needVerify.observe(this) {
            // When a code is required, loading is dismissed and the user has to enter the code and
            // press login again. When it is not, loading stays on until the login observer
            // dismisses it.
            bd.gCode.visibility = if (it) View.VISIBLE else View.GONE
            if (it) {
                dismissLoading()
                return@observe
            }
            // Login is sent at once only when no verification is needed. An empty code field is
            // sent as an empty string.
            model.getLogin(
                userType,
                bd.etPhone.text.toString(),
                bd.etPwd.text.toString(),
                bd.etCode.text.toString()
            )
        }
        model.login.observe(this) {
            dismissLoading()
            timer.onStop()
            // Codes 1 and 4 both count as a successful login. Any code other than 1 also toasts
            // msg, so a code 4 logs the user in and shows its message.
            if (it.code == 1 || it.code == 4) {
                YLDUtil.token = it.data
                YLDUtil.userType = userType
                // This is cleared before the broadcast so that this screen's own LoginOrOut
                // observer does not finish it.
                isFinish = false
                LiveEventBus.get<Boolean>("LoginOrOut").post(true)

                val info = YLDUtil.inviteInfo
                if (info != null) {
                    // jumpType "1" opens goods detail, "2" opens merchant detail, and "3" or "4"
                    // open a merchant's goods. In each of these cases the screen finishes 600 ms
                    // after starting the next page, and any other value just finishes with the
                    // transition.
                    when (info.jumpType) {
                        "1" -> {
                            startWithTransition(
                                GoodsDetailActivity::class.java,
                                GoodsDetailActivity.getBundle(
                                    "商品详情",
                                    "https://shop.example/app/#/productDetail?goodsType=${info.goodsType}&goodsId=${info.goodsId}",
                                    info.goodsTitle,
                                    info.goodsImgUrl
                                )
                            )

                            bd.btn.postDelayed({
                                finish()
                            }, 600)
                        }
                        "2" -> {
                            startWithTransition(
                                MerchantDetailActivity::class.java,
                                MerchantDetailActivity.getBundle(
                                    info.shopType, info.shopCart, info.id, ""
                                )
                            )
                            bd.btn.postDelayed({
                                finish()
                            }, 600)
                        }
                        "3", "4" -> {
                            startWithTransition(
                                MerchantDetailGoodsActivity::class.java,
                                MerchantDetailGoodsActivity.getBundle(
                                    info.shopType, info.shopCart, info.productId, ""
                                )
                            )
                            bd.btn.postDelayed({
                                finish()
                            }, 600)
                        }
                        else -> {
                            ActivityCompat.finishAfterTransition(this)
                        }
                    }
                    // Cleared after it is read, so a pending invite is acted on only once.
                    YLDUtil.inviteInfo = null
                } else {
                    ActivityCompat.finishAfterTransition(this)
                }
            }
            if (it.code != 1) {
                it.msg.toast()
            }
        }
        // A successfully requested code starts the countdown on tvCode.
        model.loginCode.observe(this) {
            dismissLoading()
            timer.onStart()
        }

        LiveEventBus.get<Boolean>("LoginOrOut").observe(this) {
            if (it && isFinish) finish()
        }

    }

    // A failed request also stops the countdown that a code request may have started.
    override fun httpError(any: Any) {
        super.httpError(any)
        timer.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.onStop()
        // The pending invite is dropped when this screen goes away, even if no login succeeded.
        if (YLDUtil.inviteInfo != null) {
            YLDUtil.inviteInfo = null
        }
    }

}
