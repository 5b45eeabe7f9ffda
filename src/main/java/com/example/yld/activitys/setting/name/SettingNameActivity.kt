package com.example.yld.activitys.setting.name

import android.os.Bundle
import android.text.Editable
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.example.yld.activitys.setting.SettingViewModel
import com.example.yld.databinding.SettingNameActivityBinding
import com.example.yld.simple.SimpleTextWatcher
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast

/**
 * Edits the nickname with a 10-character limit and, once the server accepts it, broadcasts the new
 * name and closes.
 */
class SettingNameActivity :
    BaseTitleActivity<SettingNameActivityBinding, SettingViewModel>({ SettingNameActivityBinding.inflate(it) },
        { ViewModelProvider(it).get(SettingViewModel::class.java) }) {

    private var headImg: String = ""

    companion object {
        fun getBundle(headImg: String, nickname: String): Bundle {
            val bundle = Bundle()
            bundle.putString("headImg", headImg)
            bundle.putString("nickname", nickname)
            return bundle
        }
    }

    override fun initView() {
        setTitle("修改昵称")
        getBundle()?.also {
            headImg = it.getString("headImg").toString()
            getBd().etName.setText(it.getString("nickname"))
        }
        // Puts the cursor after any prefilled nickname so typing appends.
        getBd().etName.setSelection(getBd().etName.text.toString().length)
        getBd().tvNum.setText(getBd().etName.text.toString().length.toString() + "/10")

        getBd().etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                getBd().tvNum.text =
                    s?.run {
                        // Replacing the text inside the watcher fires afterTextChanged again, but
                        // that pass sees exactly 10 characters and takes the else branch, so it
                        // doesn't loop.
                        if (s.length > 10) {
                            getBd().etName.setText(s.subSequence(0, 10))
                            getBd().etName.setSelection(10)
                            toast("昵称最多10字符")
                            "10/10"
                        } else {
                            s.length.toString() + "/" + 10
                        }
                    } ?: "0/10"
            }
        })

        getBd().btn.setOnClickListener {
            // A blank nickname is rejected before any request is made.
            if (getBd().etName.text.isNullOrEmpty()) {
                toast("昵称不能为空")
                return@setOnClickListener
            }
            showLoading()
            // the server expects the avatar path without the file host prefix
            getModel().getChangeInfo(
                headImg.replace("https://files.sample.example", ""),
                getBd().etName.text.toString()
            )

        }

    }

    override fun initObserver() {
        getModel().getChangeInfo().observe(this) {
            dismissLoading()
            toast(it)
            // Reads the field when the response arrives, so listeners on "NicknameChange" get
            // whatever the field shows at that moment.
            LiveEventBus.get("NicknameChange").post(getBd().etName.text.toString())
            ActivityCompat.finishAfterTransition(this)
        }
    }

}
