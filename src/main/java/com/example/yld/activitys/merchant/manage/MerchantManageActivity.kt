/*
 * Shows a merchant's products in a paged list that can be filtered by start date, end date,
 * status, category and a search term. Pull-to-refresh, search, every picker choice, a show/hide
 * toggle and an OK result from the add or edit screen all set page to 1 and call getGoodsList with
 * every current filter. Load-more raises page first. The goodsList observer reads page to choose
 * between replacing and appending rows, so page must be set before each request. httpError undoes
 * the page change of a failed load-more or refresh, and getGoodsSort fills the category picker.
 */
package com.example.yld.activitys.merchant.manage

import android.app.DatePickerDialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.example.yld.R
import com.example.yld.beans.MerchantGoodsSortBean
import com.example.yld.databinding.MerchantManageActivityBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.hideSoftInput
import com.quasatix.common.utils.toast
import java.util.Calendar

/**
 * The activity is its own click listener, so one onClick handles the add-product text and the four
 * filter fields.
 */
class MerchantManageActivity : BaseTitleActivity<MerchantManageActivityBinding, MerchantManageViewModel>(
    MerchantManageActivityBinding::inflate,
    { ViewModelProvider(it).get(MerchantManageViewModel::class.java) }), View.OnClickListener {

    // Holds the category picker's entries. It stays empty until goodsSort arrives, and onClick
    // opens the picker only when it has items.
    private val sortList = ArrayList<MerchantGoodsSortBean>()
    // Each filter starts as an empty string. The status picker and the category picker's
    // placeholder also store an empty value for their first entry.
    private var startTime = ""
    private var endTime = ""
    private var status = ""
    private var sortId = ""

    // This is the last page requested. The goodsList observer treats 1 as a fresh list and any
    // higher number as a page to append.
    private var page = 1
    // onRefresh saves the current page here so httpError can restore it if the refresh fails.
    private var pageBeforeRefresh = 1

    override fun initView() {
        setTitle("产品管理")
        showRightText("添加产品")

        bd.refresh.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Load-more is turned back on and the no-more flag is cleared because an empty
                    // first page turns it off and an empty later page sets the flag.
                    refreshLayout.setEnableLoadMore(true)
                    refreshLayout.resetNoMoreData()
                    pageBeforeRefresh = page
                    page = 1
                    model.getGoodsList(startTime, endTime, status, sortId, bd.etSearch.text.toString(), page)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is raised before the request, and httpError lowers it again if the
                    // request fails.
                    page++
                    model.getGoodsList(startTime, endTime, status, sortId, bd.etSearch.text.toString(), page)
                }
            })
        }

        bd.rv.apply {

            layoutManager = LinearLayoutManager(this@MerchantManageActivity)
            adapter = this@MerchantManageActivity.adapter.apply {
                setEmptyView(View.inflate(this@MerchantManageActivity, R.layout.empty_text, null).apply {
                    findViewById<TextView>(R.id.tvEmpty).text = "暂无产品"
                })

                addChildClickViewIds(R.id.btnChange, R.id.btnDown)
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.btnChange) {
                        // If getBundle returns null, the edit screen starts without the bundle
                        // extra. It uses request code 1, the same as the add screen, so
                        // onActivityResult reloads after either one.
                        startActivityForResult(MerchantManageChangeActivity.getBundle(getItem(position).ID)?.let {
                            Intent(this@MerchantManageActivity, MerchantManageChangeActivity::class.java).putExtra("bundle", it)
                        } ?: Intent(this@MerchantManageActivity, MerchantManageChangeActivity::class.java), 1, ActivityOptionsCompat.makeSceneTransitionAnimation(this@MerchantManageActivity).toBundle())
                    } else {
                        // The loading indicator shown here is dismissed by the goodsList observer
                        // after the goodsUpDown observer reloads page 1.
                        showLoading()
                        // An item whose isshow is "0" sends 1, and any other value sends 0, so the
                        // button flips the current state.
                        model.getGoodsUpDown(getItem(position).ID, if (getItem(position).isshow == "0") 1 else 0)
                    }
                }
            }
        }

        bd.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textview: TextView, i: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed. Other editor actions return false so their
                // default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    showLoading()
                    bd.refresh.setEnableLoadMore(true)
                    bd.refresh.resetNoMoreData()
                    page = 1
                    model.getGoodsList(startTime, endTime, status, sortId, bd.etSearch.text.toString(), page)
                    hideSoftInput(this@MerchantManageActivity, bd.etSearch)
                    return true
                }
                return false
            }
        })

        rigntText.setOnClickListener(this)
        bd.tvStart.setOnClickListener(this)
        bd.tvEnd.setOnClickListener(this)
        bd.tvStatus.setOnClickListener(this)
        bd.tvSort.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == rigntText) {
            startActivityForResult(Intent(this@MerchantManageActivity, MerchantManageAddActivity::class.java), 1, ActivityOptionsCompat.makeSceneTransitionAnimation(this@MerchantManageActivity).toBundle())
        } else if (v == bd.tvStart) {
            startDialog.show()
        } else if (v == bd.tvEnd) {
            endDialog.show()
        } else if (v == bd.tvStatus) {
            statusDialog.show()
        } else if (v == bd.tvSort) {
            // The category picker is not shown before getGoodsSort has filled sortList.
            if (sortList.isNotEmpty()) sortDialog.show()
        }
    }

    override fun initData() {
        showLoading()
        // The first request runs with every filter empty and page 1. The category list is fetched
        // next to it.
        model.getGoodsList(startTime, endTime, status, sortId, bd.etSearch.text.toString(), page)
        model.getGoodsSort()
    }

    override fun initObserver() {

        model.goodsList.observe(this@MerchantManageActivity, {
            // The refresh layout is made visible on the first result if it was INVISIBLE.
            if (bd.refresh.visibility == View.INVISIBLE) {
                bd.refresh.visibility = View.VISIBLE
            }
            dismissLoading()
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()
            // An empty first page clears the list and turns off load-more. An empty later page
            // only marks that there is no more data, so with page 3 empty, pages 1 and 2 stay on
            // screen.
            if (it.list.isNullOrEmpty()) {
                if (page == 1) {
                    adapter.setList(arrayListOf())
                    bd.refresh.setEnableLoadMore(false)
                } else {
                    bd.refresh.setNoMoreData(true)
                }
            } else {
                // Page 1 replaces all rows, and later pages are appended after the rows already
                // loaded.
                if (page == 1) {
                    adapter.setList(it.list)
                } else {
                    adapter.addData(it.list)
                }
            }
        })

        model.goodsSort.observe(this@MerchantManageActivity, {
            sortList.clear()
            // A placeholder named 全部 is put first, so choosing index 0 sets sortId from that
            // placeholder instead of a real category.
            sortList.add(MerchantGoodsSortBean("", "", "全部"))
            sortList.addAll(it)
        })

        model.goodsUpDown.observe(this@MerchantManageActivity, {
            // After the message, the list reloads from page 1 so the toggled item shows its new
            // state.
            toast(it)
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            model.getGoodsList(startTime, endTime, status, sortId, bd.etSearch.text.toString(), page)
        })
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Rolls back the page that onLoadMore already incremented, so the next load-more asks for
        // the same page again; page 1 is never decremented, nor is page when another request failed.
        if (page > 1 && bd.refresh.isLoading) {
            page--
        }
        // A failed refresh puts back the page saved in onRefresh. For example, if pages 1 to 3 are
        // loaded and the refresh fails, page returns to 3 and the next load-more asks for 4.
        if (bd.refresh.isRefreshing) page = pageBeforeRefresh
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 1, which both the add and edit screens use, triggers
        // the reload.
        if (resultCode == RESULT_OK && requestCode == 1) {
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            model.getGoodsList(startTime, endTime, status, sortId, bd.etSearch.text.toString(), page)
        }
    }


    // The dialog is created on the first tap and opens on the date of that moment. Later opens
    // keep the same dialog.
    private val startDialog by lazy {
        val calendar = Calendar.getInstance()
        DatePickerDialog(this@MerchantManageActivity, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            bd.tvStart.text = "${year}-${if ((month + 1) < 10) "0" else ""}${month + 1}-${if (dayOfMonth < 10) "0" else ""}${dayOfMonth}"
            // The start time is the first second of the chosen day.
            startTime = "${bd.tvStart.text}" + " 00:00:00"
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getGoodsList(startTime, endTime, status, sortId, bd.etSearch.text.toString(), page)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }

    private val endDialog by lazy {
        val calendar = Calendar.getInstance()
        DatePickerDialog(this@MerchantManageActivity, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            bd.tvEnd.text = "${year}-${if ((month + 1) < 10) "0" else ""}${month + 1}-${if (dayOfMonth < 10) "0" else ""}${dayOfMonth}"
            // The end time uses the last second of its day, so the chosen day is included.
            endTime = "${bd.tvEnd.text}" + " 23:59:59"
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getGoodsList(startTime, endTime, status, sortId, bd.etSearch.text.toString(), page)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }

    private val statusDialog by lazy {
        OptionsPickerBuilder(this@MerchantManageActivity, OnOptionsSelectListener { options1, _, _, _ ->
            status = if (options1 == 0) "" else "${options1 - 1}"
            bd.tvStatus.text = statusList[options1]
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getGoodsList(startTime, endTime, status, sortId, bd.etSearch.text.toString(), page)
        })
            .setSelectOptions(0)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(this@MerchantManageActivity, R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(this@MerchantManageActivity, R.color.c_f38a1d))
            .build<String>().apply {
                // The picker shows the fixed four-entry statusList, so options1 ranges from 0 to
                // 3.
                setPicker(statusList)
            }
    }

    private val sortDialog by lazy {
        OptionsPickerBuilder(this@MerchantManageActivity, OnOptionsSelectListener { options1, _, _, _ ->
            sortId = sortList[options1].categoryID
            bd.tvSort.text = sortList[options1].categoryName
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getGoodsList(startTime, endTime, status, sortId, bd.etSearch.text.toString(), page)
        })
            .setSelectOptions(0)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(this@MerchantManageActivity, R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(this@MerchantManageActivity, R.color.c_f38a1d))
            .build<MerchantGoodsSortBean>().apply {
                // The picker is built on its first show, which onClick allows only after sortList
                // has items.
                setPicker(sortList)
            }
    }

    // initView and the observers share this adapter. Which rows it holds depends only on the
    // setList and addData calls in the goodsList observer.
    private val adapter by lazy {
        MerchantManageAdapter()
    }

    // The order of these labels fixes the status values sent: index 0 sends an empty status, and
    // indexes 1 to 3 send "0" to "2".
    private val statusList by lazy {
        arrayListOf("全部", "下架", "上架", "待审核")
    }

}
