/*
 * Runs a paged merchant search. The keyboard search action or the search button resets to page 1
 * and asks the view model for merchants, while the refresh layout's pull-down and load-more
 * gestures fetch page 1 or the next page. One observer replaces or appends the adapter's rows
 * depending on the shared page counter. That counter is changed before each request and rolled
 * back in httpError, so it must stay in step with the request in flight. Location permission is
 * requested in initData, and once it is granted, the location feed sets the coordinates sent with
 * later queries. Tapping a row opens the merchant detail screen with a scene transition animation.
 */
package com.example.yld.activitys.merchant.search

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yld.R
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.databinding.MerchantSearchActivityBinding
import com.example.yld.simple.SimpleTextWatcher
import com.permissionx.guolindev.PermissionX
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.BaseActivity
import com.quasatix.common.utils.hideSoftInput
import com.quasatix.common.utils.showSoftInput
import com.quasatix.common.utils.statusBarHeight
import com.quasatix.common.utils.toast

class MerchantSearchActivity :
    BaseActivity<MerchantSearchActivityBinding, MerchantSearchViewModel>({
        MerchantSearchActivityBinding.inflate(it)
    }, { ViewModelProvider(it).get(MerchantSearchViewModel::class.java) }),
    View.OnClickListener {
    companion object {
        /**
         * The "isFood" key must match the one read back in initView, where a missing key falls
         * back to true.
         */
        fun getBundle(isFood: Boolean): Bundle {
            return Bundle().apply {
                putBoolean("isFood", isFood)
            }
        }
    }

    // Both stay 0.0 until location emits, so searches made before that, or after location
    // permission is refused, send "0.0".
    private var latitude = 0.0
    private var longitude = 0.0
    // Lazy, so the adapter is built when initView first uses it at the adapter assignment, after
    // isFood has been read from the bundle; built earlier, it would keep the default true.
    private val adapter: MerchantSearchAdapter by lazy { MerchantSearchAdapter(isFood = isFood) }
    private var isFood = true
    private var page = 1
    // Holds the page in effect when a pull-to-refresh began, so httpError can restore it if that
    // refresh fails.
    private var pageBeforeRefresh = 1

    override fun initView() {
        bd.bar.layoutParams.height = statusBarHeight(this)
        isFood = bundle?.getBoolean("isFood", true) ?: true

        bd.etSearch.postDelayed({ showSoftInput(bd.etSearch) }, 200)
        bd.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the field holds text.
                bd.ivSearch.isVisible = s.isNullOrEmpty().not()
            }
        })
        // Returning true consumes the search action. Empty text and any other action return false,
        // leaving the event to the default handling.
        bd.etSearch.setOnEditorActionListener { _, actionId, _ ->
            var result = false
            //点击搜索按钮
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (bd.etSearch.text.isNullOrEmpty()) {
                    toast("搜索内容不能为空")
                    result = false
                } else {
                    // Load-more has to be re-enabled and the no-more-data flag cleared, because an
                    // earlier empty first page disabled load-more and an exhausted later page set
                    // that flag.
                    bd.refresh.setEnableLoadMore(true)
                    bd.refresh.resetNoMoreData()
                    showLoading()
                    page = 1
                    model.getMerchants(
                        isFood,
                        bd.etSearch.text.toString(),
                        latitude.toString(),
                        longitude.toString(),
                        page
                    )
                    // 隐藏软键盘
                    hideSoftInput(bd.etSearch)
                    result = true
                }
            }
            result
        }
        bd.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request. If the request fails, httpError lowers it
                // again, so a failed page 3 leaves the counter at 2 for the next try.
                page++
                model.getMerchants(
                    isFood,
                    bd.etSearch.text.toString(),
                    latitude.toString(),
                    longitude.toString(),
                    page
                )
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.resetNoMoreData()
                // Example: at page 4 a refresh sets page to 1. If that request fails, httpError's
                // decrement does nothing at page 1, and because the layout is still refreshing,
                // page goes back to 4.
                pageBeforeRefresh = page
                page = 1
                model.getMerchants(
                    isFood,
                    bd.etSearch.text.toString(),
                    latitude.toString(),
                    longitude.toString(),
                    page
                )
            }
        })
        bd.rv.layoutManager = LinearLayoutManager(this)
        bd.rv.adapter = adapter.apply {
            setEmptyView(View.inflate(this@MerchantSearchActivity, R.layout.empty_img, null).apply {
                findViewById<ImageView>(R.id.ivEmpty)
                    .setImageResource(R.drawable.pic_goods_list_empty)
                findViewById<TextView>(R.id.tvEmpty).text = "对不起，没有搜索到您要找的店铺"
            })
        }
        // Food and non-food beans carry their id in different fields, so the id is picked by
        // isFood, in the same way the adapter picks its display fields.
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = MerchantDetailActivity.getBundle(
                isFood,
                false,
                if (isFood) adapter.getItem(position).mertchntID else adapter.getItem(position).mertchatId,
                ""
            )
            val intent = Intent(this, MerchantDetailActivity::class.java).putExtra("bundle", bundle)
            ActivityCompat.startActivity(
                this,
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
            )
        }
        bd.ivSearch.setOnClickListener(this)
        bd.btnSearch.setOnClickListener(this)
        bd.tvCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bd.ivSearch -> {
                bd.etSearch.setText("")
            }
            bd.btnSearch -> {
                if (bd.etSearch.text.isNullOrEmpty()) {
                    toast("搜索内容不能为空")
                } else {
                    bd.refresh.setEnableLoadMore(true)
                    bd.refresh.resetNoMoreData()
                    showLoading()
                    page = 1
                    model.getMerchants(
                        isFood,
                        bd.etSearch.text.toString(),
                        latitude.toString(),
                        longitude.toString(),
                        page
                    )
                }
            }
            bd.tvCancel -> {
                ActivityCompat.finishAfterTransition(this)
            }
        }
    }

    override fun initData() {
        getPermissions()
    }

    override fun initObserver() {
        model.location.observe(this) {
            latitude = it.latitude
            longitude = it.longitude
        }
        // This single observer serves the search, refresh and load-more requests, and it reads the
        // current page to decide between replacing and appending rows. An empty page 1 clears the
        // list and turns off load-more. An empty later page keeps the existing rows and marks that
        // there is no more data.
        model.getMerchants().observe(this) {
            dismissLoading()
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()
            // Makes the list area visible on the first response if it was invisible.
            if (bd.refresh.isInvisible) bd.refresh.isVisible = true
            if (it.list.isNullOrEmpty()) {
                if (page == 1) {
                    adapter.setList(mutableListOf())
                    bd.refresh.setEnableLoadMore(false)
                } else {
                    bd.refresh.setNoMoreData(true)
                }
            } else {
                if (page == 1) {
                    adapter.setList(it.list)
                } else {
                    adapter.addData(it.list)
                }
            }
        }
    }

    // Runs when a request fails. It undoes the page change made before that request and ends both
    // the refresh and the load-more states as failed.
    override fun httpError(any: Any) {
        super.httpError(any)
        if (page > 1) {
            page--
        }
        // This must come after the decrement, so that a failed refresh restores the saved page
        // rather than a decremented one.
        if (bd.refresh.isRefreshing) page = pageBeforeRefresh
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }

    private fun getPermissions() {
        // 获取经纬度
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // The result arrives through the location observer set up in initObserver,
                    // which only caches the coordinates and does not rerun an existing search.
                    model.getLocation()
                } else {
                    toast("您拒绝了权限申请，无法搜索附近商家")
                }
            }
    }
}
