/*
 * Shows a two-tab header over a pager holding two MainOfflineGroupFragment pages (group types 0
 * and 1), and handles the search and scan buttons. Selecting a tab moves the pager to the same
 * index. A sticky "OfflineTabChange" event sets both the tab and the pager. Search and scan open
 * the login screen instead whenever YLDUtil.token is empty.
 */
package com.example.yld.activitys.main.offline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.yld.activitys.merchant.search.MerchantSearchActivity
import com.example.yld.activitys.other.scan.OtherScanActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.databinding.MainOfflineFragmentBinding
import com.example.yld.simple.SimpleTabSelectListener
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.utils.init
import com.quasatix.common.utils.statusBarHeight
import com.quasatix.common.views.flycotab.CustomTabEntity
import com.quasatix.common.views.flycotab.TabEntity

class MainOfflineFragment : BaseFragemnt<MainOfflineFragmentBinding, BaseViewModel>(), View.OnClickListener {
    override fun layoutId(inflater: LayoutInflater, container: ViewGroup?) = MainOfflineFragmentBinding.inflate(inflater, container, false)

    override fun initView() {
        // Sizes the top bar to the status bar height so the content below starts under the system
        // status bar.
        bd.bar.layoutParams.height = statusBarHeight()
        bd.vSearch.setOnClickListener(this)
        bd.ivScan.setOnClickListener(this)
    }

    override fun lazyLoad() {
        // tab
        bd.tab.setTabData(ArrayList<CustomTabEntity>().apply {
            add(TabEntity("美食广场"))
            add(TabEntity("逛街购物"))
        })
        // Starts on tab 0 to match the pager's first page.
        bd.tab.currentTab = 0
        bd.tab.setOnTabSelectListener(object: SimpleTabSelectListener() {
            override fun onTabSelect(position: Int) {
                // Tab positions line up with pager pages because both are built in the same order:
                // group 0, then group 1.
                bd.vp.currentItem = position
            }
        })

        // vp初始化
        bd.vp.init(requireActivity(), arrayListOf(MainOfflineGroupFragment.instance(0), MainOfflineGroupFragment.instance(1)), false)

        // tab切换监听
        LiveEventBus.get<Int>("OfflineTabChange").observeSticky(this){
            // Because the observer is sticky, a value posted before this fragment began observing
            // is still delivered. The value is used directly as an index, so only 0 or 1 matches a
            // page.
            bd.tab.currentTab = it
            bd.vp.currentItem = it
        }
    }

    override fun onClick(v: View?) {
        when(v) {
            bd.vSearch -> {
                // The search screen is told whether the first tab is active, so it knows which
                // group the search belongs to.
                if (YLDUtil.token.isNotEmpty())
                    (activity as AppActivity).startActivityBundle<MerchantSearchActivity>(MerchantSearchActivity.getBundle(bd.tab.currentTab == 0)) {  }
                else
                    (activity as AppActivity).startActivity<SettingLoginActivity> { }
            }
            // Scanning is gated on the same non-empty token check as search.
            bd.ivScan ->  {
                if (YLDUtil.token.isNotEmpty())
                    (activity as AppActivity).startActivity<OtherScanActivity> { }
                else
                    (activity as AppActivity).startActivity<SettingLoginActivity> { }
            }
        }
    }

}
