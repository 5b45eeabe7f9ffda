/*
 * Signs a consumer or merchant in with a third-party account and password, then decides where to
 * go next. Tapping the submit button checks both fields, shows a loading indicator and calls
 * SettingLoginViewModel.getThreeLogin. The reply comes back through the threeLogin LiveData
 * observed in initObserver. On a completed sign-in, the token and role are stored in YLDUtil, a
 * LoginOrOut event is broadcast, and any pending YLDUtil.inviteInfo picks which detail screen
 * opens before this one closes. The selected tab is held in userType and read only when submit is
 * tapped.
 */
package com.example.yld.activitys.setting.login

import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailGoodsActivity
import com.example.yld.databinding.SettingLoginThreeActivityBinding
import com.example.yld.simple.SimpleTabSelectListener
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast

class SettingLoginThreeActivity :
    BaseTitleActivity<SettingLoginThreeActivityBinding, SettingLoginViewModel>(
        SettingLoginThreeActivityBinding::inflate,
        { ViewModelProvider(it)[SettingLoginViewModel::class.java] }
    ), View.OnClickListener {

    // The tab listener copies the selected index straight into this field, so it stays 0 until a
    // tab is tapped.
    private var userType = 0 //0用户 1商家

    override fun initView() {
        setTitle("第三方账号登录")
        // Tab order is significant: index 0 is the consumer and index 1 the merchant, which
        // matches userType and the role mapping in the view model.
        bd.tab.setTabData(arrayOf("消费者", "商家"))
        bd.tab.setOnTabSelectListener(object : SimpleTabSelectListener() {
            override fun onTabSelect(position: Int) {
                userType = position
            }
        })
        bd.ivPwd.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
        bd.ivBtn.setOnClickListener(this)
    }

    override fun initObserver() {
        model.threeLogin.observe(this) {
            // Hides the loading shown in onClick whatever code the reply carries.
            dismissLoading()
            // Codes 1 and 4 both count as a completed sign-in; code 4 also reaches the toast
            // further down.
            if (it.code == 1 || it.code == 4) {
                // Maps the server role string back to the local convention: "c" gives 0 and any
                // other value gives 1.
                YLDUtil.userType = if (it.data.userType == "c") 0 else 1
                YLDUtil.token = it.data.token
                // Broadcast on the LoginOrOut key so any screen listening there learns that the
                // user is now logged in.
                LiveEventBus.get<Boolean>("LoginOrOut").post(true)
                val inviteInfo = YLDUtil.inviteInfo
                if (inviteInfo != null) {
                    val activity = this as AppActivity
                    // jumpType picks the destination: "1" opens goods detail, "2" opens merchant
                    // detail, "3" or "4" opens merchant goods, and any other value just closes
                    // this screen.
                    when (inviteInfo.jumpType) {
                        "1" -> {
                            val bundle = GoodsDetailActivity.getBundle(
                                "商品详情",
                                "https://mall.example/mallApp/#/productDetail?goodsType=${inviteInfo.goodsType}&goodsId=${inviteInfo.goodsId}",
                                inviteInfo.goodsTitle,
                                inviteInfo.goodsImgUrl
                            )
                            // The bundle is attached only when getBundle returns non-null, and the
                            // scene transition options are built from this activity.
                            ActivityCompat.startActivity(
                                activity,
                                if (bundle == null) Intent(
                                    activity,
                                    GoodsDetailActivity::class.java
                                ) else Intent(
                                    activity,
                                    GoodsDetailActivity::class.java
                                ).putExtra("bundle", bundle), ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    activity,
                                ).toBundle()
                            )
                            // Closing is posted 600 ms later on the button's handler instead of
                            // happening at once, so this screen is still present when the new
                            // activity starts.
                            bd.btn.postDelayed({
                                finish()
                            }, 600)
                        }
                        "2" -> {
                            val bundle = MerchantDetailActivity.getBundle(
                                inviteInfo.shopType,
                                inviteInfo.shopCart,
                                inviteInfo.id,
                                ""
                            )
                            ActivityCompat.startActivity(
                                activity,
                                if (bundle == null) Intent(
                                    activity,
                                    MerchantDetailActivity::class.java
                                ) else Intent(
                                    activity,
                                    MerchantDetailActivity::class.java
                                ).putExtra("bundle", bundle), ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    activity
                                ).toBundle()
                            )
                            bd.btn.postDelayed({
                                finish()
                            }, 600)
                        }
                        "3", "4" -> {
                            val bundle = MerchantDetailGoodsActivity.getBundle(
                                inviteInfo.shopType,
                                inviteInfo.shopCart,
                                inviteInfo.productId,
                                ""
                            )
                            ActivityCompat.startActivity(
                                activity,
                                if (bundle == null) Intent(
                                    activity,
                                    MerchantDetailGoodsActivity::class.java
                                ) else Intent(
                                    activity,
                                    MerchantDetailGoodsActivity::class.java
                                ).putExtra("bundle", bundle), ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    activity
                                ).toBundle()
                            )
                            bd.btn.postDelayed({
                                finish()
                            }, 600)
                        }
                        else -> ActivityCompat.finishAfterTransition(this)
                    }
                    // Cleared after every jumpType, unknown ones included, so one invite is acted
                    // on only once.
                    YLDUtil.inviteInfo = null
                } else {
                    ActivityCompat.finishAfterTransition(this)
                }
            }
            // Any code other than 1 shows the server message, including code 4 after the
            // navigation above and every failure code.
            if (it.code != 1) {
                toast(it.msg)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == bd.ivPwd) {
            // The selected state of the eye icon tracks visibility: selected means the password is
            // shown as plain text, and each tap flips both the state and the input type.
            if (bd.ivPwd.isSelected) {
                bd.ivPwd.isSelected = false
                bd.etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                bd.ivPwd.isSelected = true
                bd.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
            // Moves the cursor back to the end of the text after the input type changes; null or
            // empty text gives position 0.
            bd.etPwd.setSelection((bd.etPwd.text?.length) ?: 0)
        } else if (v == bd.btn) {
            // Both fields must be non-empty before a request is sent; text made only of spaces
            // still passes this check.
            if (bd.etPhone.text.isNullOrEmpty()) {
                toast("第三方账号不能为空")
                return
            }
            if (bd.etPwd.text.isNullOrEmpty()) {
                toast("密码不能为空")
                return
            }
            showLoading()
            // userType is read at tap time, so switching tabs after this call does not affect the
            // request already sent.
            model.getThreeLogin(userType, bd.etPhone.text.toString(), bd.etPwd.text.toString())
        } else if (v == bd.ivBtn) {
            // The back image closes the screen, reversing the activity transition if one was used.
            ActivityCompat.finishAfterTransition(this)
        }
    }

}
