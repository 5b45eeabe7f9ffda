/*
 * Screen where a merchant enters a consumer card number, a spend amount and a reward ratio,
 * previews the integral to be awarded, and confirms it in MerchantScanDialog before sending.
 * initData loads the user info, whose returnPercent pre-fills the ratio, and the goods integral,
 * which becomes the multiplier in the preview. Text watchers on amount and ratio recompute the
 * preview in tvIntegral on every edit. After a successful send it opens MerchantIntegralActivity
 * and then finishes. The top-right scan icon opens OtherScanActivity.
 */
package com.example.yld.activitys.merchant.scan

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import com.example.yld.R
import com.example.yld.activitys.merchant.integral.MerchantIntegralActivity
import com.example.yld.activitys.other.scan.OtherScanActivity
import com.example.yld.databinding.MerchantScanActivityBinding
import com.example.yld.simple.SimpleTextWatcher
import com.lxj.xpopup.XPopup
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast

class MerchantScanActivity : BaseTitleActivity<MerchantScanActivityBinding, MerchantScanViewModel>(
    MerchantScanActivityBinding::inflate,
    { ViewModelProvider(it).get(MerchantScanViewModel::class.java) }
), View.OnClickListener {
    companion object {
        /**
         * Stores the card number under the key "cardNum", which initView and onNewIntent read back
         * to pre-fill etCard.
         */
        fun getBundle(cardNum: String) =
            Bundle().apply { putString("cardNum", cardNum) }
    }

    // Multiplier taken from goodsIntegral. It stays 0 until that value arrives, so every preview
    // computed before then is 0.
    private var integral = 0

    override fun initView() {
        setTitle("扫码奖励积分")
        showRightImg(R.drawable.pic_main_home_scan)
        bundle?.let {
            bd.etCard.setText(it.getString("cardNum"))
        }
        bd.etMoney.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    bd.tvIntegral.text = ""
                } else {
                    if (s.toString().toDoubleOrNull() != null
                        && !bd.etReward.text.isNullOrEmpty()
                    ) {
                        // The preview is amount × ratio × integral / 100, truncated by toInt.
                        // Example: amount 50, ratio 10 and integral 3 give 50×10×3/100 = 15. The
                        // preview is blanked when the amount is not a number or the ratio is
                        // empty.
                        bd.tvIntegral.text =
                            (s.toString().toDouble() * bd.etReward.text.toString()
                                .toDouble() * integral / 100).toInt()
                                .toString()
                    } else {
                        bd.tvIntegral.text = ""
                    }
                }
            }
        })
        bd.etReward.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    bd.tvIntegral.text = ""
                } else {
                    if (s.isNotEmpty()) {
                        // The ratio is clamped to 1..60. Entering 75 shows the toast, replaces the
                        // text with "60" and puts the cursor after its 2 characters. The setText
                        // fires this watcher again with the clamped value, which computes the
                        // preview. The return stops the current pass from also using the
                        // out-of-range value.
                        when {
                            s.toString()
                                .toInt() < 1 -> {
                                toast("奖励比例为在1到60之间的整数")
                                bd.etReward.setText("1")
                                bd.etReward.setSelection(1)
                                return
                            }
                            s.toString()
                                .toInt() > 60 -> {
                                toast("奖励比例为在1到60之间的整数")
                                bd.etReward.setText("60")
                                bd.etReward.setSelection(2)
                                return
                            }
                        }
                    }
                    // Uses the same formula as the amount watcher, driven from the ratio side, so
                    // the preview follows whichever field changed last.
                    if (s.isNotEmpty()
                        && bd.etMoney.text.toString().toDoubleOrNull() != null
                    ) {
                        bd.tvIntegral.text =
                            (s.toString().toDouble() * bd.etMoney.text.toString()
                                .toDouble() * integral / 100).toInt()
                                .toString()
                    } else {
                        bd.tvIntegral.text = ""
                    }
                }
            }
        })
        rigntImg.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            rigntImg -> {
                startActivity(
                    Intent(this, OtherScanActivity::class.java),
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this
                    ).toBundle()
                )
            }
            bd.btn -> {
                // The checks run in the order card, amount, ratio, and the first empty field stops
                // with its toast. The dialog then shows the card and the preview already in
                // tvIntegral.
                if (bd.etCard.text.isNullOrEmpty()) {
                    toast("消费者身份号不能为空")
                    return
                }
                if (bd.etMoney.text.isNullOrEmpty()) {
                    toast("消费金额不能为空")
                    return
                }
                if (bd.etReward.text.isNullOrEmpty()) {
                    toast("奖励比例不能为空")
                    return
                }
                XPopup.Builder(this)
                    .asCustom(MerchantScanDialog
                        (this, bd.etCard.text.toString(), bd.tvIntegral.text.toString(),
                            object :
                                MerchantScanDialog.OnClickListener {
                                override fun onClick() {
                                    showLoading() // 发送奖励积分请求
                                    model.getSendIntegral(
                                        bd.etCard.text.toString(),
                                        bd.etMoney.text.toString(),
                                        bd.etReward.text.toString()
                                    )
                                }
                            })).show()
            }
        }

    }

    override fun initData() {
        // Only the userInfo observer dismisses this loading indicator. The goods-integral result
        // does not.
        showLoading()
        model.getUserInfo()
        model.getGoodsIntegral()
    }

    override fun initObserver() {
        model.userInfo.observe(this) {
            dismissLoading()
            // Setting the ratio text runs through the ratio watcher. A returnPercent outside 1..60
            // is therefore clamped, and the preview is refreshed.
            bd.etReward.setText(it.returnPercent)
        }
        model.goodsIntegral.observe(this) {
            integral = it
        }
        model.sendIntegral.observe(this) {// 发送成功后跳转到MerchantIntegralActivity
            dismissLoading()
            val bundle = MerchantIntegralActivity.getBundle(true)
            startActivity(
                if (bundle != null)
                    Intent(this, MerchantIntegralActivity::class.java).putExtra("bundle", bundle)
                else
                    Intent(this, MerchantIntegralActivity::class.java),
                ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
            )
            // The screen closes 600 ms later through a post on etCard, after
            // MerchantIntegralActivity has already been started.
            bd.etCard.postDelayed({
                finish()
            }, 600)
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads return this new intent. The card is then refilled
        // from its "bundle" extra, using the same "cardNum" key that getBundle writes.
        setIntent(intent)
        if (intent != null) {
            intent.getBundleExtra("bundle")?.let {
                bd.etCard.setText(it.getString("cardNum"))
            }
        }
    }

}
