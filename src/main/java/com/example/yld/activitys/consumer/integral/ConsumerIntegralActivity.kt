/*
 * Shows the user's point balance with its earned and used totals, a banner carousel, and lets the
 * user request an exchange or open the earned or exchanged record list. initData starts the
 * balance and banner requests on the shared view model, and the observers in initObserver write
 * each result into the views. Tapping the button sends an exchange request. Its result closes the
 * loading state, fetches the balance again and shows a notice dialog. The loading state is opened
 * in initData and onClick and is closed only by the balance and exchange observers.
 */
package com.example.yld.activitys.consumer.integral

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.example.yld.R
import com.example.yld.beans.BannerBean
import com.example.yld.databinding.ConsumerIntegralActivityBinding
import com.example.yld.views.MyRectangleIndicator
import com.example.yld.views.dialog.NoticeDialog
import com.example.yld.views.intentWeb
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.quasatix.common.bases.BaseActivity
import com.quasatix.common.utils.dp2px
import com.quasatix.common.utils.statusBarHeight

class ConsumerIntegralActivity :
    BaseActivity<ConsumerIntegralActivityBinding, ConsumerIntegralViewModel>(
        { ConsumerIntegralActivityBinding.inflate(it) },
        { ViewModelProvider(it).get(ConsumerIntegralViewModel::class.java) },
    ),
    View.OnClickListener {

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initView() {
        // Sizes the bar view to the status bar height so the content below it starts under the
        // status bar.
        bd.bar.layoutParams.height = statusBarHeight()

        Glide.with(this)
            .load(R.drawable.pic_consumer_integral_bg)
            .into(bd.ivBg)

        bd.ivBack.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
        bd.llIn.setOnClickListener(this)
        bd.llOut.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bd.ivBack -> {
                // Finishing after the transition plays back the scene animation used to open this
                // screen.
                ActivityCompat.finishAfterTransition(this)
            }
            bd.btn -> {
                showLoading()
                // The amount sent is whatever text the balance view shows when tapped, which is
                // the last userIntegral value written by the balance observer.
                model.getExchange(bd.tvIntegral.text.toString())
            }
            bd.llIn -> {
                // Passing true opens the earned records; llOut passes false for the exchange
                // records. The record screen reads the flag under the "isIn" key.
                val bundle = ConsumerIntegralRecordActivity.getBundle(true)

                val options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this)
                val intent = Intent(
                    this,
                    ConsumerIntegralRecordActivity::class.java
                ).putExtra("bundle", bundle)
                // The options bundle gives the scene transition animation when the record screen
                // opens.
                ActivityCompat.startActivity(this, intent, options.toBundle())
            }
            bd.llOut -> {
                val bundle = ConsumerIntegralRecordActivity.getBundle(false)

                val options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this)
                val intent = Intent(
                    this,
                    ConsumerIntegralRecordActivity::class.java
                ).putExtra("bundle", bundle)
                ActivityCompat.startActivity(this, intent, options.toBundle())
            }

        }
    }

    override fun initData() {
        // The loading state is closed by the balance observer, so a banner response alone leaves
        // it showing.
        showLoading()
        model.getIntegral()
        model.getBanner()
    }

    override fun initObserver() {
        model.run {
            integral.observe(this@ConsumerIntegralActivity, Observer {
                dismissLoading()

                bd.tvIntegral.text = it.userIntegral
                bd.tvIntegralIn.text = it.userIntegralTotal
                bd.tvIntegralOut.text = it.userIntegralUsed
            })

            banner.observe(this@ConsumerIntegralActivity, Observer {
                // Every banner emission sets up the banner again with a new adapter over the
                // emitted list.
                bd.banner.addBannerLifecycleObserver(this@ConsumerIntegralActivity)
                    .setBannerRound(dp2px(5))
                    .setIndicator(MyRectangleIndicator(this@ConsumerIntegralActivity))
                    .setAdapter(ConsumerIntegralAdapter(it))
                    .setOnBannerListener { data, position ->
                        data as BannerBean
                        // Banners with a null or empty click URL do nothing when tapped.
                        if (!data.clickurl.isNullOrEmpty()) {
                            this@ConsumerIntegralActivity.intentWeb(data.clickurl)
                        }
                    }
            })

            exchange.observe(this@ConsumerIntegralActivity, Observer {
                dismissLoading()

                // Fetches the balance again so the three totals match the state after the
                // exchange. No loading state is shown for this request.
                model.getIntegral()

                XPopup.Builder(this@ConsumerIntegralActivity)
                    .asCustom(
                        NoticeDialog(
                            this@ConsumerIntegralActivity,
                            "积分兑换申请成功",
                            "请耐心等待处理"
                        )
                    )
                    .show()
            })
        }
    }

}
