/*
 * Shows a favourites screen with three tabs over a ViewPager. The pager holds three
 * ConsumerCollectFragment pages, built with types 1, 2 and 3, one for each tab in order. Picking a
 * tab moves the pager to that page. The title's right text is shown only on the first tab.
 */
package com.example.yld.activitys.consumer.collect

import android.view.View
import androidx.fragment.app.Fragment

import com.example.yld.databinding.ConsumerCollectActivityBinding
import com.example.yld.simple.SimpleTabSelectListener
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.utils.init
import com.quasatix.common.views.flycotab.CustomTabEntity
import com.quasatix.common.views.flycotab.TabEntity

class ConsumerCollectActivity: BaseTitleActivity<ConsumerCollectActivityBinding, BaseViewModel>(ConsumerCollectActivityBinding::inflate) {
    override fun initView() {
        setTitle("我的收藏")

        bd.tab.run {
            setTabData(arrayListOf<CustomTabEntity>(
                TabEntity("网购商品"),
                TabEntity("实体商品"),
                TabEntity("实体商家"))
            )
            // Set before the listener is attached, so this first selection does not run
            // onTabSelect.
            currentTab = 0
            setOnTabSelectListener(object : SimpleTabSelectListener(){
                override fun onTabSelect(position: Int) {
                    // A tab index maps to the same pager index, so index 2 opens the page built
                    // with type 3.
                    bd.vp.currentItem = position
                    // Right text is visible only for tab 0 and hidden on the other two tabs.
                    rigntText.visibility = if (position == 0) View.VISIBLE else View.GONE
                }
            })
        }
        bd.vp.init(this, arrayListOf<Fragment>(
            ConsumerCollectFragment.instance(1),
            ConsumerCollectFragment.instance(2),
            ConsumerCollectFragment.instance(3)
        ), false)
    }
}
