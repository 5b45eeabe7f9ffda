/*
 * Shows the account's security settings using a nickname and phone number read from the launch
 * bundle. An 11-character phone is masked and switches the screen to change-phone mode with the
 * password row visible. Any other length switches it to bind-phone mode with the password row
 * hidden. The buttons open the password or phone screens, and a "SettingSuccessClose" event
 * finishes this screen.
 */
package com.example.yld.activitys.setting.safe

import android.os.Bundle
import android.view.View

import com.example.yld.activitys.setting.phone.SettingPhoneBindActivity
import com.example.yld.activitys.setting.phone.SettingPhoneVerifyActivity
import com.example.yld.activitys.setting.pwd.SettingPwdChangeActivity
import com.example.yld.databinding.SettingSafeActivityBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel

class SettingSafeActivity : BaseTitleActivity<SettingSafeActivityBinding, BaseViewModel>(SettingSafeActivityBinding::inflate) {

    /**
     * After initView this holds the masked number when the input had 11 characters, so the
     * password and verify screens receive the masked form rather than the raw one.
     */
    private var phone = ""

    override fun initView() {
        setTitle("安全设置")

        // Without a bundle the views keep their layout defaults, and phone stays "", which is what
        // the click handlers pass on.
        bundle?.let {
            bd.tvName.text = bundle.getString("nickname")
            // A missing "phone" key gives null, and toString() turns it into the 4-character text
            // "null", which falls into the bind branch.
            phone = bundle.getString("phone").toString()
            // For example, "12345678901" becomes "123" + "****" + "8901" = "123****8901".
            if (phone.isNotEmpty() && phone.length == 11) {
                // hide the middle four digits of the phone number
                phone = phone.substring(0, 3) + "****" + phone.substring(7, 11)
                bd.gPwd.visibility = View.VISIBLE
                bd.tvPhone.text = "安全手机 $phone"
                bd.btnPhone.text = "更换"
            } else {
                bd.gPwd.visibility = View.GONE
                bd.tvPhone.text = "绑定安全手机"
                bd.btnPhone.text = "绑定"
            }
        }

        bd.btnPwd.setOnClickListener {
            startActivity<SettingPwdChangeActivity>(
                SettingPwdChangeActivity.getBundle(phone)
            )
        }

        bd.btnPhone.setOnClickListener {
            // The label set in initView doubles as the mode flag, so changing either string alone
            // would always send the user to the bind screen.
            if (bd.btnPhone.text.toString() == "更换") {
                startActivity<SettingPhoneVerifyActivity>(
                    SettingPhoneVerifyActivity.getBundle(phone)
                )
            } else {
                startActivity<SettingPhoneBindActivity>()
            }
        }
    }

    override fun initObserver() {
        // Any screen that posts this event while this activity is alive closes it, for example
        // after a successful phone or password change.
        LiveEventBus.get<String>("SettingSuccessClose").observe(this) {
            finish()
        }
    }

    companion object {
        /**
         * The keys must match those read in initView, or the screen falls back to bind mode.
         */
        fun getBundle(nickname: String, phone: String): Bundle {
            val bundle = Bundle()
            bundle.putString("nickname", nickname)
            bundle.putString("phone", phone)
            return bundle
        }
    }
}
