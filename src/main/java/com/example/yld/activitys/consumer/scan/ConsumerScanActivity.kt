/*
 * Shows the signed-in consumer's identity number and a QR image, both fetched through
 * ConsumerScanViewModel. initData shows a loading indicator and starts both requests. initObserver
 * binds each LiveData result to its own view, and only the QR result dismisses the loading
 * indicator.
 */
package com.example.yld.activitys.consumer.scan

import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.yld.databinding.ConsumerScanActivityBinding
import com.quasatix.common.bases.BaseTitleActivity

class ConsumerScanActivity : BaseTitleActivity<ConsumerScanActivityBinding, ConsumerScanViewModel>({
    ConsumerScanActivityBinding.inflate(it)
}, {
    ViewModelProvider(it).get(ConsumerScanViewModel::class.java)
}) {
    override fun initView() {
        setTitle("基本信息")
    }

    override fun initData() {
        showLoading()
        model.apply {
            getUserCode()
            getUserQr()
        }
    }

    override fun initObserver() {
        model.apply {
            userCode.observe(this@ConsumerScanActivity) {
                bd.tv.text = "消费者身份号：${it.passportNo}"
            }
            userQr.observe(this@ConsumerScanActivity) {
                // The identity-number response leaves the loading state alone, so the indicator
                // stays up until the QR response arrives, whichever comes first.
                dismissLoading()
                // Memory and disk caching are both turned off, so every emission loads the image
                // path again instead of showing a cached copy.
                Glide.with(this@ConsumerScanActivity)
                    .load(it.qRcodeImagePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁用磁盘缓存
                    .centerCrop()
                    .into(bd.iv)

            }
        }
    }
}
