/*
 * Shows the consumer's orders in a pager with two fragments, online first and offline second,
 * driven by a two-tab bar. The launch bundle built by getBundle chooses the starting tab. The
 * right title text opens the appeal screen and is hidden whenever the second tab is chosen.
 */
package com.example.yld.activitys.consumer.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.example.yld.activitys.consumer.order.appeal.ConsumerOrderAppealActivity
import com.example.yld.databinding.ConsumerOrderActivityBinding
import com.example.yld.simple.SimpleTabSelectListener
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.utils.init
import com.quasatix.common.views.flycotab.CustomTabEntity
import com.quasatix.common.views.flycotab.TabEntity

class ConsumerOrderActivity :
    BaseTitleActivity<ConsumerOrderActivityBinding, BaseViewModel>(ConsumerOrderActivityBinding::inflate) {
    private var isOffline = false

    companion object {
        /**
         * The default false opens on the online tab; pass true to open on the offline tab.
         */
        fun getBundle(isOffline: Boolean = false) = Bundle().apply {
            putBoolean("isOffline", isOffline)
        }
    }

    override fun initView() {
        setTitle("我的订单")
        showRightText("订单申诉")

        // If there is no bundle, isOffline stays false and the first tab is shown.
        bundle?.let {
            isOffline = it.getBoolean("isOffline", false)
        }

        // The fragment order must match the tab order below, because tab positions are used
        // directly as pager indices.
        bd.vp.init(
            this, arrayListOf<Fragment>(
                ConsumerOrderOnlineFragment(),
                ConsumerOrderOfflineFragment()
            ), false
        )
        with(bd.tab) {
            setTabData(
                arrayListOf<CustomTabEntity>(
                    TabEntity("线上购物订单"),
                    TabEntity("地面消费订单")
                )
            )

            // Pager and tab are both set to index 1 so they agree, and the appeal text is hidden
            // for offline orders.
            if (isOffline) {
                bd.vp.currentItem = 1
                currentTab = 1
                rigntText.visibility = View.GONE
            } else {
                currentTab = 0
            }

            setOnTabSelectListener(object : SimpleTabSelectListener() {
                override fun onTabSelect(position: Int) {
                    bd.vp.currentItem = position
                    // Position 0 shows the appeal text and position 1 hides it, matching the
                    // initial setup above.
                    rigntText.isVisible = position == 0
                }
            })
        }

        rigntText.setOnClickListener {
            // Scene-transition options with no shared elements are passed as the start bundle for
            // the appeal screen.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this
            )
            ActivityCompat.startActivity(
                this,
                Intent(this, ConsumerOrderAppealActivity::class.java),
                options.toBundle()
            )
        }
    }
}
