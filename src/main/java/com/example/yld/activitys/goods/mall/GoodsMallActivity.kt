/*
 * Reads a title, image URL and link from the bundle built by getBundle, fills the page and starts
 * a three-second countdown. go() runs either when the countdown finishes or when the button is
 * tapped. It cancels the timer, opens the link and closes the activity. Cancelling first keeps a
 * pending onFinish from opening the link a second time after the button.
 */
package com.example.yld.activitys.goods.mall

import android.os.Bundle
import android.os.CountDownTimer
import com.bumptech.glide.Glide
import com.example.yld.R
import com.example.yld.databinding.GoodsMallActivityBinding
import com.example.yld.views.intentWeb
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel

/**
 * The stop on the way to a partner mall: shows the mall, counts down, then opens the partner link
 * (also at once by the button).
 */
class GoodsMallActivity : BaseTitleActivity<GoodsMallActivityBinding, BaseViewModel>(GoodsMallActivityBinding::inflate) {

    companion object {
        fun getBundle(title: String, imgUrl: String, url: String) = Bundle().apply {
            putString("title", title)
            putString("imgUrl", imgUrl)
            putString("url", url)
        }
    }

    private var url = ""

    /**
     * The countdown shows whole seconds, rounded up from the time left. At the start, 3000 ms
     * gives (3000 + 999) / 1000 = 3, and 1,995 ms gives 2.
     */
    private val timer = object : CountDownTimer(3_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            bd.tvTime.text = "${(millisUntilFinished + 999) / 1000}秒后自动跳转"
        }

        override fun onFinish() = go()
    }

    override fun initView() {
        val title = bundle?.getString("title").orEmpty()
        url = bundle?.getString("url").orEmpty()
        setTitle(title)
        Glide.with(this).load(bundle?.getString("imgUrl")).error(R.drawable.pic_img_default).into(bd.iv1)
        bd.tv.text = "正在前往$title"
        bd.tvMsg.text = "通过本页前往${title}购物，可获得积分奖励"
        bd.btn.setOnClickListener { go() }
        timer.start()
    }

    private fun go() {
        timer.cancel()
        intentWeb(url)
        finish()
    }

    /**
     * Cancelling here keeps onFinish from opening the link after the page is gone, for example
     * when the user backs out during the countdown.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
}
