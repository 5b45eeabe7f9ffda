/*
 * Shows a paged list of point records, either earned or exchanged, chosen by the "isIn" flag in
 * the launch bundle. Pull to refresh and load more both request a page through the shared view
 * model. The record observer replaces the list when page is 1 and appends otherwise. httpError
 * moves page back so the next request retries the page that failed.
 */
package com.example.yld.activitys.consumer.integral

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yld.R
import com.example.yld.databinding.ConsumerIntegralRecordActivityBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.BaseTitleActivity

class ConsumerIntegralRecordActivity :
    BaseTitleActivity<ConsumerIntegralRecordActivityBinding, ConsumerIntegralViewModel>(
        { ConsumerIntegralRecordActivityBinding.inflate(it) },
        { ViewModelProvider(it).get(ConsumerIntegralViewModel::class.java) }
    ) {

    // Lazy, so isIn has already been read from the bundle in initView before the first use at
    // setEmptyView.
    private val adapter: ConsumerIntegralRecordAdapter by lazy {
        ConsumerIntegralRecordAdapter(isIn)
    }

    private var isIn = true

    private var page = 1
    // Holds the page reached before a refresh so that a failed refresh can restore it.
    private var pageBeforeRefresh = 1


    override fun initView() {
        bundle?.let {
            isIn = it.getBoolean("isIn", true)
        }
        setTitle(if (isIn) "获取记录" else "兑换记录")

        val emptyView = View.inflate(this, R.layout.empty_img, null)
        emptyView.findViewById<ImageView>(R.id.ivEmpty).setImageResource(R.drawable.pic_consumer_integral_empty)
        emptyView.findViewById<TextView>(R.id.tvEmpty).text = if (isIn) "暂无获取记录" else "暂无兑换记录"

        bd.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Turns load more back on, since an empty first page disables it and
                // setNoMoreData(true) blocks further loading.
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.resetNoMoreData()
                pageBeforeRefresh = page
                page = 1
                model.getRecord(isIn, page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                model.getRecord(isIn, page)
            }

        })
        bd.rv.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyView(emptyView)
        bd.rv.adapter = adapter
    }

    override fun initData() {
        showLoading()
        model.getRecord(isIn, page)
    }

    override fun initObserver() {
        model.run{
            record.observe(this@ConsumerIntegralRecordActivity, Observer {
                dismissLoading()

                bd.refresh.finishRefresh()
                bd.refresh.finishLoadMore()
                // Shows the list layout on the first response if it is still invisible.
                if(bd.refresh.visibility == View.INVISIBLE){
                    bd.refresh.visibility = View.VISIBLE
                }

                if(it.list.isNullOrEmpty()){
                    //请求空
                    if(page == 1){
                        //第一页的空要手动清空
                        adapter.setList(mutableListOf())
                        // Turns off load more so that an empty first page does not lead to a
                        // request for page 2.
                        bd.refresh.setEnableLoadMore(false)
                    }else{
                        //非第一页的空使用刷新没有更多
                        bd.refresh.setNoMoreData(true)
                    }
                }else{
                    //有数据
                    if(page == 1){
                        //第一页数据直接加入
                        adapter.setList(it.list)
                    }else{
                        //继续添加数据
                        adapter.addData(it.list)
                    }
                }

            })
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)

        //请求失败需要进行返回
        if(page > 1){
            // Example: loading more moves page from 2 to 3; if that fails, page goes back to 2 and
            // the next load more asks for 3 again.
            page--
        }

        // Example: a refresh from page 4 sets page to 1 and stores 4; if the refresh fails, page
        // goes back to 4. This is checked before finishRefresh ends the refreshing state.
        if (bd.refresh.isRefreshing) page = pageBeforeRefresh
        // Passing false ends the refresh and load more as failed.
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }

    companion object{
        /**
         * Builds the launch bundle read in initView. A bundle without the key falls back to true,
         * the earned records.
         */
        fun getBundle(isIn: Boolean) = Bundle().apply {
            putBoolean("isIn", isIn)
        }
    }
}
