/*
 * A centered popup collects a product category's image, name and reward ratio, and reports the
 * user's choices through its OnClickListener. Values given before the popup builds its views are
 * kept in private fields and applied in onCreate. onCreate also wires watchers that cap the name
 * at 20 characters and clamp the reward to 1..60. Tapping the image area asks the listener for an
 * image, which setDialogImg then shows; the confirm button passes name and reward back only when
 * both are filled. Dismissing clears the three views.
 */
package com.example.yld.activitys.merchant.sort

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.example.yld.R
import com.example.yld.simple.SimpleTextWatcher
import com.lxj.xpopup.core.CenterPopupView
import com.quasatix.common.utils.crossFade
import com.quasatix.common.utils.toast

class MerchantSortDialog(context: Context, private val listener: OnClickListener) :
    CenterPopupView(context), View.OnClickListener {

    /**
     * These views are null until onCreate runs, and setDialogData uses that null to decide whether
     * to store values instead of showing them.
     */
    private var ivImg: ImageView? = null
    private var etReward: EditText? = null
    var etName: EditText? = null

    override fun onCreate() {
        ivImg = findViewById(R.id.ivImg)
        etName = findViewById(R.id.etName)
        val tvName: TextView = findViewById(R.id.tvName)
        etReward = findViewById(R.id.etReward)

        // Text past 20 characters is cut back: pasting 25 characters keeps the first 20, puts the
        // cursor at the end and shows 20/20. The setText call re-enters this watcher with length
        // 20, which is within the limit, so the watcher does not cut again.
        etName?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                tvName.text = s?.run {
                    if (length > 20) {
                        etName?.setText(subSequence(0, 20))
                        etName?.setSelection(20)
                        toast("产品分类名称最多20字符")
                        return@run "20/20"
                    }
                    return@run "$length/20"
                } ?: "0/20"
            }
        })

        // An empty field is left alone, 0 becomes 1 and 75 becomes 60, with the cursor placed
        // after the new text. The replacement fires this watcher again with an in-range value, so
        // it does not repeat.
        etReward?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    if (isNotEmpty()) {
                        when {
                            toString().toInt() < 1 -> {
                                toast("奖励比例为在1到60之间的整数")
                                etReward?.setText("1")
                                etReward?.setSelection(1)
                            }
                            toString().toInt() > 60 -> {
                                toast("奖励比例为在1到60之间的整数")
                                etReward?.setText("60")
                                etReward?.setSelection(2)
                            }
                        }
                    }
                }
            }
        })

        // Stored name and reward are applied only when a stored image URL is non-empty, so they
        // appear only if setDialogData was also given an image.
        if (imgUrl.isNotEmpty()) {
            ivImg?.let { Glide.with(context).load(imgUrl).crossFade().error(R.drawable.pic_img_default).into(it) }
            etName?.setText(name)
            etName?.setSelection(name.length)
            etReward?.setText(reward)
        }

        findViewById<LinearLayoutCompat>(R.id.llImg).setOnClickListener(this)
        findViewById<Button>(R.id.btnCancel).setOnClickListener(this)
        findViewById<Button>(R.id.btnSure).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The image area reports isImg true with empty strings, which tells it apart from a
            // confirm.
            R.id.llImg -> listener.onClick(true, "", "")
            R.id.btnCancel -> this.dismiss()
            R.id.btnSure -> {
                if (etName?.text.isNullOrEmpty()) {
                    toast("产品分类名称不能为空")
                    return
                }
                if (etReward?.text.isNullOrEmpty()) {
                    toast("奖励比例不能为空")
                    return
                }
                // This method does not dismiss the popup on confirm; in this class only the cancel
                // button does.
                listener.onClick(false, etName?.text.toString(), etReward?.text.toString())
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        ivImg?.setImageResource(R.drawable.pic_img_default)
        // Clearing etName runs its watcher, which resets the counter to 0/20.
        etName?.setText("")
        etReward?.setText("")
    }

    /**
     * Does nothing if called before onCreate, unlike setDialogData, which stores the URL.
     */
    fun setDialogImg(imgUrl: String) {
        ivImg?.let { Glide.with(context).load(imgUrl).crossFade().error(R.drawable.pic_img_default).into(it) }
    }

    // Views that are not created yet keep the values for onCreate
    fun setDialogData(imgUrl: String, name: String, reward: String) {
        ivImg?.let { Glide.with(context).load(imgUrl).crossFade().error(R.drawable.pic_img_default).into(it) }
            ?: let { this.imgUrl = imgUrl }

        etName?.setText(name) ?: let { this.name = name }
        // When etName is null the safe call skips this, and onCreate sets the cursor for the
        // stored name instead.
        etName?.setSelection(name.length)
        etReward?.setText(reward) ?: let { this.reward = reward }
    }

    override fun getImplLayoutId(): Int {
        // The popup base inflates this layout, so every id looked up in onCreate must exist in it.
        return R.layout.merchant_sort_dialog
    }

    /**
     * These hold values passed to setDialogData before onCreate; an empty string means nothing was
     * stored.
     */
    private var imgUrl = ""
    private var name = ""
    private var reward = ""

    interface OnClickListener {
        fun onClick(isImg: Boolean, name: String, reward: String)
    }
}
