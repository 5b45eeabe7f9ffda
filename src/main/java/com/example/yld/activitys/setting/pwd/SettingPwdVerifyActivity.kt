/*
 * Collects a phone number and the text of a captcha image, asks SettingPwdViewModel to look up the
 * matching account, and opens SettingPwdForgetActivity with that account's name and phone once the
 * model publishes the result. The selected tab sets userType, which picks both the model's request
 * and the PwdBean fields passed on. A new captcha is fetched on every resume and on every tap of
 * the image. A "SettingSuccessClose" bus event finishes the screen.
 */
package com.example.yld.activitys.setting.pwd

import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import com.ali.auth.third.core.util.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.yld.databinding.SettingPwdVerifyActivityBinding
import com.example.yld.simple.SimpleTabSelectListener
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseTitleActivity

class SettingPwdVerifyActivity :
    BaseTitleActivity<SettingPwdVerifyActivityBinding, SettingPwdViewModel>(
        { SettingPwdVerifyActivityBinding.inflate(it) },
        { ViewModelProvider(it).get(SettingPwdViewModel::class.java) }
    ) {

    // 0 = consumer, 1 = merchant (selected tab index)
    private var userType = 0
    // Wires up the tab, the captcha image and the submit button; the lookup result comes back
    // later through initObserver, not here.
    override fun initView() {
        setTitle("重置密码")
        bd.tab.setTabData(arrayOf("消费者", "商家"))
        bd.tab.setOnTabSelectListener(object : SimpleTabSelectListener() {
            override fun onTabSelect(position: Int) {
                // Only the index is stored. It is read at submit time and again when the result
                // arrives, so both reads use whichever tab is selected at that moment.
                userType = position
            }
        })
        bd.ivCode.setOnClickListener {
            // Both caches are skipped because the URL is the same on every load; a cached result
            // would show the previous image instead of requesting a new one.
            Glide.with(this)
                .load("${YLDUtil.fileHost}/api/LoginRegister/GetAppVerificationCode")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter()
                .into(bd.ivCode)
        }
        bd.btn.setOnClickListener {
            // Only emptiness is checked for either field; any format check is left to the server.
            if (bd.etPhone.text.isNullOrEmpty()) {
                CommonUtils.toast("手机号码不能为空")
                return@setOnClickListener
            }
            if (bd.etCode.text.isNullOrEmpty()) {
                CommonUtils.toast("验证码不能为空")
                return@setOnClickListener
            }
            // In this file the loading indicator is dismissed only by the needVerifyCode observer.
            showLoading()
            model.getNeedVerifyCode(
                userType,
                bd.etPhone.text.toString(),
                bd.etCode.text.toString()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on resume means that returning from SettingPwdForgetActivity shows a new
        // captcha, and clearing etCode keeps the previous answer from being sent against it.
        Glide.with(this)
            .load("${YLDUtil.fileHost}/api/LoginRegister/GetAppVerificationCode")
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .fitCenter()
            .into(bd.ivCode)
        bd.etCode.setText("")
    }

    override fun initObserver() {
        // A value already held when this screen starts observing was handled by an earlier
        // instance of the screen, so only results that arrive later open the next step.
        val handled = model.needVerifyCode.value
        model.needVerifyCode.observe(this) {
            // This is a reference comparison: each result the model posts is a new PwdBean object
            // and passes, while the one found on attach is skipped. If nothing was held, handled
            // is null and every emission passes.
            if (it === handled) return@observe
            dismissLoading()
            // Merchants pass merchantName and merchantTel, consumers pass nickName and userTel. If
            // getBundle returns null, the intent is started without the "bundle" extra.
            if (userType == 1) {
                val intent = SettingPwdForgetActivity.getBundle(
                    userType,
                    it.merchantName,
                    it.merchantTel
                )?.let { bundle ->
                    Intent(
                        this@SettingPwdVerifyActivity,
                        SettingPwdForgetActivity::class.java
                    ).putExtra("bundle", bundle)
                } ?: Intent(
                    this@SettingPwdVerifyActivity,
                    SettingPwdForgetActivity::class.java
                )
                // No shared elements are given, so the options describe only a window-level scene
                // transition, and ActivityCompat passes them to the start call.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@SettingPwdVerifyActivity
                )
                ActivityCompat.startActivity(this@SettingPwdVerifyActivity, intent, options.toBundle())
            } else {
                val intent = SettingPwdForgetActivity.getBundle(
                    userType,
                    it.nickName,
                    it.userTel
                )?.let { bundle ->
                    Intent(this@SettingPwdVerifyActivity, SettingPwdForgetActivity::class.java).putExtra(
                        "bundle",
                        bundle
                    )
                } ?: Intent(
                    this@SettingPwdVerifyActivity,
                    SettingPwdForgetActivity::class.java
                )
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@SettingPwdVerifyActivity
                )
                ActivityCompat.startActivity(this@SettingPwdVerifyActivity, intent, options.toBundle())
            }

        }
        // Any String posted under this key finishes the screen; the payload is ignored.
        LiveEventBus.get<String>("SettingSuccessClose")
            .observe(this) {
                finish()
            }
    }
}
