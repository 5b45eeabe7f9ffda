/*
 * Runs a screen with a header banner, a three-column grid of mall entries, a search button and a
 * scan button. lazyLoad and pull-to-refresh call the view model's loaders, and the observers set
 * up in initObserver put the results into the banner and the adapter. Tapping one of two titled
 * entries opens the classify screen. Any other entry needs a non-empty token: it requests a link,
 * and the reply opens the mall screen only while awaitingMallUrl is set. An empty token sends each
 * guarded action to the login screen instead.
 */
package com.example.yld.activitys.main.online

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.example.yld.R
import com.example.yld.activitys.goods.classify.GoodsClassifyActivity
import com.example.yld.activitys.goods.mall.GoodsMallActivity
import com.example.yld.activitys.goods.search.GoodsSearchActivity
import com.example.yld.activitys.main.home.MainHomeBannerAdapter
import com.example.yld.activitys.other.scan.OtherScanActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.beans.BannerBean
import com.example.yld.databinding.MainOnlineFragmentBinding
import com.example.yld.views.MyRectangleIndicator
import com.example.yld.views.YLDUtil
import com.youth.banner.Banner
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt
import com.quasatix.common.utils.dp2px
import com.quasatix.common.utils.statusBarHeight
import com.quasatix.common.utils.toast

class MainOnlineFragment : BaseFragemnt<MainOnlineFragmentBinding, MainOnlineViewModel>(
    { ViewModelProvider(it).get(MainOnlineViewModel::class.java) }
), View.OnClickListener {

    // Created once. initView binds it to the list and the mallList observer replaces its data.
    private val adapter by lazy { MainOnlineAdapter() }
    // Inflated once with no parent. initView and the banner observer both look up the banner
    // inside this same header view.
    private val header by lazy { View.inflate(requireContext(), R.layout.main_online_head, null) }
    // Set when a mall link is requested here, so a value kept from before recreation is not acted on.
    private var awaitingMallUrl = false

    override fun layoutId(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MainOnlineFragmentBinding {
        return MainOnlineFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Sizes the top bar to the status bar height so content starts below it.
        bd.bar.layoutParams.height = statusBarHeight()
        // Refresh reloads both lists without showLoading. The spinner ends in the mallList
        // observer, or as a failure in httpError.
        bd.refresh.setOnRefreshListener {
            model.getBanner()
            model.getMallList()
        }
        // Lets the banner follow this fragment's lifecycle.
        header.findViewById<Banner<BannerBean, MainHomeBannerAdapter>>(R.id.banner).addBannerLifecycleObserver(this)
        bd.rv.layoutManager = GridLayoutManager(requireContext(), 3)
        bd.rv.apply {
            adapter = this@MainOnlineFragment.adapter.apply {
                setHeaderView(header)
                // Adds a full-width footer, 4dp tall, as spacing under the last row (-1 is
                // MATCH_PARENT).
                setFooterView(View(requireContext()).apply { layoutParams = ViewGroup.LayoutParams(-1, dp2px(4).toInt()) })
                setOnItemClickListener { _, _, i ->
                    if (getItem(i).title == "拼多多" || getItem(i).title == "淘宝") {
                        jump(
                            GoodsClassifyActivity::class.java,
                            GoodsClassifyActivity.getBundle(if (getItem(i).title == "拼多多") 1 else 2)
                        )
                    } else {
                        if (YLDUtil.token.isNotEmpty()) {
                            showLoading()
                            // Set before the request, so the observer at 116 acts only on the
                            // reply to this tap.
                            awaitingMallUrl = true
                            model.getIntentUrl(
                                getItem(i).ID,
                                getItem(i).title,
                                getItem(i).picurl
                            )
                        } else jump(SettingLoginActivity::class.java)
                    }
                }
            }
        }
        bd.vSearch.setOnClickListener(this)
        bd.ivScan.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The branch is chosen by comparing the clicked view with the bound views.
        when (v) {
            bd.vSearch -> {
                if (YLDUtil.token.isNotEmpty()) {
                    showLoading()
                    // The reply arrives in the taobaoShow observer, which dismisses the loading
                    // view.
                    model.getTaobaoShow()
                } else jump(SettingLoginActivity::class.java)
            }
            bd.ivScan -> {
                if (YLDUtil.token.isNotEmpty())
                    jump(OtherScanActivity::class.java)
                else jump(SettingLoginActivity::class.java)
            }
        }
    }

    // The loading view shown here is dismissed only by the mallList observer. A banner reply alone
    // leaves it showing.
    override fun lazyLoad() {
        showLoading()
        model.getBanner()
        model.getMallList()
    }

    override fun initObserver() {
        // Each banner emission builds a new indicator and a new adapter from the full list.
        model.banner.observe(this) {
            header.findViewById<Banner<BannerBean, MainHomeBannerAdapter>>(R.id.banner)
                .setIndicator(MyRectangleIndicator(requireContext()))
                .setAdapter(MainHomeBannerAdapter(it))
        }
        model.mallList.observe(this) {
            dismissLoading()
            bd.refresh.finishRefresh()
            // Replaces the whole grid with the returned list.
            adapter.setList(it.list)
        }
        model.getIntentUrl().observe(this) {
            // Runs before the flag check, so the loading view ends even when the value is ignored.
            // A value delivered again to a new observer finds the flag false and opens nothing.
            dismissLoading()
            if (!awaitingMallUrl) return@observe
            // Cleared on delivery, so one request opens at most one mall screen.
            awaitingMallUrl = false
            jump(GoodsMallActivity::class.java, GoodsMallActivity.getBundle(it.title, it.imgUrl, it.url))
        }
        model.taobaoShow.observe(this) {
            dismissLoading()
            // When isKeepOnRecord is true, opens search with false. Otherwise shows the server
            // message.
            if (it.isKeepOnRecord)
                jump(GoodsSearchActivity::class.java, GoodsSearchActivity.getBundle(false))
            else toast(it.msg)
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Ends any refresh in progress as failed.
        bd.refresh.finishRefresh(false)
    }

    // Starts the given activity from the host AppActivity, passing the bundle under "bundle" when present
    private fun jump(cls: Class<*>, bundle: Bundle? = null) {
        // Throws ClassCastException if the host activity is not an AppActivity.
        val host = activity as AppActivity
        val intent = bundle?.let { Intent(host, cls).putExtra("bundle", it) } ?: Intent(host, cls)
        // Uses a scene transition with no shared elements.
        val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(host)
        ActivityCompat.startActivity(host, intent, compat.toBundle())
    }

}
