/*
 * Lets the user change their nickname, up to 10 characters, and send it to the server together
 * with the current avatar path. initView fills the field from the extras built by getBundle and
 * keeps a live "n/10" counter in tvNum. The button starts the request through SettingViewModel.
 * When changeInfo replies, initObserver announces the new name on the "NicknameChange" event bus
 * channel and closes the screen.
 */
package com.example.yld.activitys.setting.name

import android.os.Bundle
import android.text.Editable
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.example.yld.activitys.setting.SettingViewModel
import com.example.yld.databinding.SettingNameActivityBinding
import com.example.yld.simple.SimpleTextWatcher
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast

class SettingNameActivity :
    BaseTitleActivity<SettingNameActivityBinding, SettingViewModel>({ SettingNameActivityBinding.inflate(it) },
        { ViewModelProvider(it).get(SettingViewModel::class.java) }) {

    // Avatar path taken from the extras. It is not edited here, but the change request needs it
    // alongside the nickname.
    private var headImg: String = ""

    companion object {
        /**
         * The keys written here must match the ones initView reads back from the base class's
         * bundle.
         */
        fun getBundle(headImg: String, nickname: String): Bundle {
            val bundle = Bundle()
            bundle.putString("headImg", headImg)
            bundle.putString("nickname", nickname)
            return bundle
        }
    }

    override fun initView() {
        setTitle("修改昵称")
        bundle?.also {
            headImg = it.getString("headImg").toString()
            bd.etName.setText(it.getString("nickname"))
        }
        // Puts the cursor after the prefilled name and sets the starting counter; a 4-character
        // name shows "4/10".
        bd.etName.setSelection(bd.etName.text.toString().length)
        bd.tvNum.setText(bd.etName.text.toString().length.toString() + "/10")

        bd.etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                bd.tvNum.text =
                    s?.run {
                        // Pasting 12 characters keeps only the first 10 and moves the cursor to
                        // the end. setText fires this watcher again, and that pass takes the else
                        // branch.
                        if (s.length > 10) {
                            bd.etName.setText(s.subSequence(0, 10))
                            bd.etName.setSelection(10)
                            toast("昵称最多10字符")
                            "10/10"
                        } else {
                            s.length.toString() + "/" + 10
                        }
                    } ?: "0/10"
            }
        })

        bd.btn.setOnClickListener {
            // Only a completely empty field is rejected, so the loading indicator never starts for
            // input that is not sent.
            if (bd.etName.text.isNullOrEmpty()) {
                toast("昵称不能为空")
                return@setOnClickListener
            }
            showLoading()
            // the server expects the avatar path without the file host prefix
            model.getChangeInfo(
                headImg.replace(YLDUtil.fileHost, ""),
                bd.etName.text.toString()
            )

        }

    }

    override fun initObserver() {
        model.changeInfo.observe(this) {
            dismissLoading()
            toast(it)
            // Posts whatever the field holds when the reply arrives, not a copy saved at click
            // time.
            LiveEventBus.get<String>("NicknameChange").post(bd.etName.text.toString())
            ActivityCompat.finishAfterTransition(this)
        }
    }

}
