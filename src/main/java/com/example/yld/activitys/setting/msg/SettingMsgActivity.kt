/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. Each gesture changes
 * the page counter and asks the view model for that page. The msgList observer then replaces or
 * appends adapter data depending on the current page, and httpError rolls the counter back when a
 * request fails. The page counter is shared by all three paths, so it must be set before each
 * request.
 */
package com.example.yld.activitys.setting.msg

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yld.R
import com.example.yld.beans.SettingMsgListBean
import com.example.yld.databinding.SettingMsgActivityBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.BaseTitleActivity

class SettingMsgActivity : BaseTitleActivity<SettingMsgActivityBinding, SettingMsgViewModel>(
    SettingMsgActivityBinding::inflate,
    { ViewModelProvider(it).get(SettingMsgViewModel::class.java) }
) {

    // Page most recently requested; it starts at 1 so the first response replaces the list.
    private var page = 1
    // Page held just before a refresh reset the counter to 1, so a failed refresh can restore it.
    private var pageBeforeRefresh = 1
    private val adapter by lazy { SettingMsgAdapter() }

    override fun initView() {
        setTitle("消息通知")
        bd.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                model.getMsgList(page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // An earlier empty first page or end-of-data may have turned load-more off, so it
                // is turned back on before page 1 is fetched again.
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.resetNoMoreData()
                pageBeforeRefresh = page
                page = 1
                model.getMsgList(page)
            }

        })
        bd.rv.layoutManager = LinearLayoutManager(this)
        bd.rv.adapter = adapter.apply {
            setEmptyView(View.inflate(this@SettingMsgActivity, R.layout.empty_img, null).apply {
                findViewById<ImageView>(R.id.ivEmpty).setImageResource(R.drawable.pic_setting_msg_empty)
                findViewById<TextView>(R.id.tvEmpty).text = "未收到任何系统消息"
            })
        }
    }

    override fun initData() {
        showLoading()
        model.getMsgList(page)
    }

    override fun initObserver() {
        model.msgList.observe(this) {
            dismissLoading()
            if (bd.refresh.visibility == View.INVISIBLE) bd.refresh.visibility = View.VISIBLE
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()
            // An empty first page clears the list, showing the empty view, and turns load-more
            // off; an empty later page only marks the end of data.
            if (it.list.isNullOrEmpty()) {
                if (page == 1) {
                    adapter.setList(arrayListOf())
                    bd.refresh.setEnableLoadMore(false)
                } else {
                    bd.refresh.setNoMoreData(true)
                }
            } else {
                if (page == 1) {
                    adapter.setList(it.list)
                } else {
                    adapter.addData(it.list!!)
                }
            }
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Undoes the increment made before load-more: a failed move from page 2 to 3 returns to 2.
        // After a failed refresh the page is already 1, so the next line restores
        // pageBeforeRefresh, for example 3.
        if (page > 1) page--
        if (bd.refresh.isRefreshing) page = pageBeforeRefresh
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }

}
