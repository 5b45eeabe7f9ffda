/*
 * A screen for editing a share remark of at most 10 characters. The caller passes userId,
 * userName, remark and index through getBundle, and initView reads them and fills the field. The
 * button asks the view model to save the remark. The shareRemark observer then returns the new
 * text and the same index with RESULT_OK, so the caller can update that row.
 */
package com.example.yld.activitys.setting.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.example.yld.databinding.SettingShareRemarkActivityBinding
import com.example.yld.simple.SimpleTextWatcher
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast

class SettingShareRemarkActivity : BaseTitleActivity<SettingShareRemarkActivityBinding, SettingShareViewModel>({ SettingShareRemarkActivityBinding.inflate(it) },
    { ViewModelProvider(it)[SettingShareViewModel::class.java] }) {

    // These keep their defaults when the activity starts without a bundle.
    private var userId: String = ""
    private var userName: String = ""
    private var index: Int = 0

    override fun initView() {
        setTitle("设置备注")
        bundle?.apply {
            // A missing key turns into the text "null", because toString is called on a nullable
            // String.
            userId = getString("userId").toString()
            userName = getString("userName").toString()
            index = getInt("index")
            bd.etRemark.setText(getString("remark").toString())
        }
        // Places the cursor after the prefilled text so typing appends to it.
        bd.etRemark.setSelection(bd.etRemark.text.toString().length)
        bd.tvNum.text = bd.etRemark.text.toString().length.toString() + "/10"
        bd.etRemark.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                bd.tvNum.text = s?.let {
                    // Pasting 14 characters keeps only the first 10 and moves the cursor to 10.
                    // The setText call runs this listener once more with length 10, which only
                    // resets the label.
                    if (s.length > 10) {
                        bd.etRemark.setText(s.subSequence(0, 10))
                        bd.etRemark.setSelection(10)
                        toast("备注最多10字符")
                        "10/10"
                    } else {
                        s.length.toString() + "/10"
                    }
                } ?: "0/10"
            }
        })
        bd.btn.setOnClickListener {
            showLoading()
            // The loading indicator stays until the observer fires.
            model.getShareRemark(userId, userName, bd.etRemark.text.toString())
        }
    }

    override fun initObserver() {
        // Every emission is treated as success; the result carries the text currently in the
        // field.
        model.shareRemark.observe(this) {
            dismissLoading()
            toast("备注修改成功")
            setResult(
                Activity.RESULT_OK, Intent()
                    .putExtra("remark", bd.etRemark.text.toString())
                    .putExtra("index", index)
            )
            ActivityCompat.finishAfterTransition(this)
        }
    }

    companion object {
        /**
         * The keys must match the ones initView reads.
         */
        fun getBundle(userId: String, userName: String, remark: String, index: Int): Bundle {
            return Bundle().apply {
                putString("userId", userId)
                putString("userName", userName)
                putString("remark", remark)
                putInt("index", index)
            }
        }
    }
}
