/*
 * Puts two MerchantIntegralFragment pages, points in and points out, on a pager driven by a tab
 * bar, and loads the merchant's totals through MerchantIntegralViewModel. The right-hand "充值" text
 * opens MerchantIntegralGetActivity with a scene transition. The totals are fetched again whenever
 * "OtherWebRefreshData" is posted. The bundle can open the out tab first.
 */
package com.example.yld.activitys.merchant.integral

import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.yld.databinding.MerchantIntegralActivityBinding
import com.example.yld.simple.SimpleTabSelectListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.init
import com.quasatix.common.views.flycotab.CustomTabEntity
import com.quasatix.common.views.flycotab.TabEntity

/**
 *   desc : 商家中心积分管理: the totals, and the points-in and points-out lists
 */
class MerchantIntegralActivity : BaseTitleActivity<MerchantIntegralActivityBinding, MerchantIntegralViewModel>(
    MerchantIntegralActivityBinding::inflate, { ViewModelProvider(it).get(MerchantIntegralViewModel::class.java) }
) {

    companion object {
        /**
         * isOut opens the points-out tab (after points were given to a consumer).
         */
        fun getBundle(isOut: Boolean) = Bundle().apply { putBoolean("isOut", isOut) }
    }

    override fun initView() {
        setTitle("积分管理")
        showRightText("充值")
        // The scene transition animates the move to the recharge screen; the result there comes
        // back only through the LiveEventBus key observed below.
        rigntText.setOnClickListener {
            startActivity(Intent(this, MerchantIntegralGetActivity::class.java),
                ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
        }
        // The tab position is the pager index: 0 the in-list, 1 the out-list.
        bd.vp.init(this, arrayListOf<Fragment>(MerchantIntegralFragment.instance(true), MerchantIntegralFragment.instance(false)), false)
        bd.tab.setTabData(arrayListOf<CustomTabEntity>(TabEntity("积分流入"), TabEntity("积分流出")))
        bd.tab.setOnTabSelectListener(object : SimpleTabSelectListener() {
            override fun onTabSelect(position: Int) {
                // The tab position is used directly as the page index.
                bd.vp.currentItem = position
            }
        })
        // Both the pager and the tab are set here. Setting the pager alone does not move the tab,
        // and false skips the scroll animation.
        if (bundle?.getBoolean("isOut", false) == true) {
            bd.vp.setCurrentItem(1, false)
            bd.tab.currentTab = 1
        }
    }

    override fun initData() {
        // The loading dialog is dismissed when the totals arrive in the observer below.
        showLoading()
        model.getIntegral()
    }

    override fun initObserver() {
        // The recharged, sent and remaining totals fill the three fields, shown as the server
        // sends them.
        model.integral.observe(this) {
            dismissLoading()
            bd.tvTotal.text = it.Integral.RechargeIntegral
            bd.tvOut.text = it.Integral.SendIntegral
            bd.tvLast.text = it.Integral.SurplusIntegral
        }
        // The payment page posts this when it closes; the lists reload on it too.
        LiveEventBus.get<Any>("OtherWebRefreshData").observe(this) { model.getIntegral() }
    }
}
