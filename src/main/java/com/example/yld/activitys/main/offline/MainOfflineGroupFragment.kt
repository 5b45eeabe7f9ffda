/*
 * Shows the shop categories of one group as sub-tabs over a pager of MainOfflineChildFragment
 * pages. initView reads groupType from the arguments. lazyLoad then requests the categories for
 * that group, and initObserver builds the pages when they arrive. Page 0 is "全部" with id "0",
 * followed by one page per category. The categories are also collected into the list that the more
 * button passes to GoodsSortActivity.
 */
package com.example.yld.activitys.main.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.yld.activitys.goods.sort.GoodsSortActivity
import com.example.yld.beans.GoodsListSortItemBean
import com.example.yld.databinding.MainOfflineGroupFragmentBinding
import com.example.yld.views.SlidingPagerAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt

class MainOfflineGroupFragment : BaseFragemnt<MainOfflineGroupFragmentBinding, MainOfflineViewModel> ({
        ViewModelProvider(it).get(MainOfflineViewModel::class.java)
    }) {
    override fun layoutId(inflater: LayoutInflater, container: ViewGroup?) = MainOfflineGroupFragmentBinding.inflate(inflater, container, false)

    // Defaults to 0 when the fragment was created without a "groupType" argument.
    private var groupType = 0
    // Filled only in the shopTypes observer. It stays empty if ivMore is tapped before the
    // categories have loaded.
    private val list = ArrayList<GoodsListSortItemBean>()

    override fun initView() {
        groupType = arguments?.getInt("groupType", 0) ?: 0


        bd.ivMore.setOnClickListener {
            (activity as AppActivity).startActivityBundle<GoodsSortActivity>(GoodsSortActivity.getBundle(list)) { }
        }
    }

    override fun lazyLoad() {
        // The loading indicator stays up until shopTypes emits and the observer dismisses it.
        showLoading()
        model.getShopTypes(groupType)
    }

    override fun initObserver() {
        model.shopTypes.observe(this){
            dismissLoading()

            // This local list shadows the field, which is why the category beans are added through
            // this.list.
            val list = ArrayList<Fragment>()
            val titles = ArrayList<String>()

            // 全部
            list.add(MainOfflineChildFragment.instance(groupType, "0"))
            titles.add("全部")


            // The category at index i ends up on tab i + 1, because "全部" takes tab 0.
            it.forEach {
                list.add(MainOfflineChildFragment.instance(groupType, it.classsId))
                titles.add(it.classname)
                // A null classPic becomes an empty string.
                this.list.add(GoodsListSortItemBean(it.classPic ?: "", "", it.classsId, it.classname))
            }

            bd.vp.adapter = SlidingPagerAdapter(childFragmentManager, list, titles)
            bd.tab.setViewPager(bd.vp)
            bd.tab.currentTab = 0
        }

        LiveEventBus.get<Int>("GoodsSortResult").observe(this){
            // The received value is applied directly as a tab position.
            bd.tab.currentTab = it
        }
    }

    companion object {
        /**
         * Stores groupType in the arguments Bundle rather than a constructor parameter, so
         * initView can read it back after the fragment is recreated.
         */
        fun instance(groupType: Int): MainOfflineGroupFragment {
            val fragment = MainOfflineGroupFragment()
            val bundle = Bundle()
            bundle.putInt("groupType", groupType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
