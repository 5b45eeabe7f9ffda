/*
 * Shows a confirmation screen whose title, heading, message and button text are picked by a type
 * read from the launch bundle. getBundle builds that bundle, and both the button and back
 * navigation go through onBackPressed.
 */
package com.example.yld.activitys.setting.success

import android.os.Bundle
import com.example.yld.databinding.SettingSuccessActivityBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel

/**
 * The end of an account flow: 1 register, 2 forgotten password, 3 change password, 4 change phone,
 * 5 bind phone. Leaving it posts "SettingSuccessClose", which closes the flow's screens behind it.
 */
class SettingSuccessActivity :
    BaseTitleActivity<SettingSuccessActivityBinding, BaseViewModel>(SettingSuccessActivityBinding::inflate) {

    override fun initView() {
        // With no bundle the type is 1, but a bundle without the key makes getInt return 0, which
        // falls to the last branch, as does any value above 4.
        val type = bundle?.getInt("type") ?: 1
        val texts = when (type) {
            1 -> arrayOf("注册成功", "注册成功", "请使用手机号和密码登录", "去登录")
            2 -> arrayOf("重置密码", "密码重置成功", "请使用新密码登录", "去登录")
            3 -> arrayOf("修改密码", "密码修改成功", "下次登录请使用新密码", "完成")
            4 -> arrayOf("更换手机号", "手机号更换成功", "下次登录请使用新手机号", "完成")
            else -> arrayOf("绑定安全手机", "手机号绑定成功", "现在可以用手机号和密码登录", "完成")
        }
        setTitle(texts[0])
        showBackImg(false)
        bd.tvTitle.text = texts[1]
        bd.tvContent.text = texts[2]
        bd.btn.text = texts[3]
        // The button reuses onBackPressed, so leaving by the button or by back both post the close
        // event before finishing.
        bd.btn.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        LiveEventBus.get<String>("SettingSuccessClose").post("")
        finish()
    }

    companion object {
        fun getBundle(type: Int): Bundle = Bundle().apply { putInt("type", type) }
    }
}
