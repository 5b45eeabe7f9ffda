/*
 * Shows a filterable, paged list of the user's order appeals and lets the user file a new appeal.
 * Each filter change (start date, end date, status, type or search text) resets paging to page 1
 * and calls model.getAppealOrders with the filter fields held here plus page, while scrolling to
 * the bottom increments page. Results arrive through model.appealOrders, where page decides
 * whether the adapter list is replaced or appended. A new appeal is sent through
 * model.getAppealOrder, and its model.appealOrder reply triggers a fresh page-1 reload. httpError
 * rolls page back so that a failed load can be retried.
 */
package com.example.yld.activitys.consumer.order.appeal

import android.app.DatePickerDialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.yld.R
import com.example.yld.activitys.consumer.order.ConsumerOrderViewModel
import com.example.yld.databinding.ConsumerOrderAppealActivityBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast
import java.util.Calendar

class ConsumerOrderAppealActivity :
    BaseTitleActivity<ConsumerOrderAppealActivityBinding, ConsumerOrderViewModel>({
        ConsumerOrderAppealActivityBinding.inflate(it)
    }, {
        ViewModelProvider(it)[ConsumerOrderViewModel::class.java]
    }), View.OnClickListener {

    // Built on the first tap of bd.btn. Its callback shows loading and submits the order number,
    // type and description, and the appealOrder observer in initObserver handles the reply.
    private val dialog: ConsumerOrderAppealDialog by lazy {
        val dialog =
            ConsumerOrderAppealDialog(this, object : ConsumerOrderAppealDialog.OnClickListener {
                override fun onClick(orderNum: String, type: String, desc: String) {
                    showLoading()
                    model.getAppealOrder(orderNum, type, desc)
                }
            })
        // The builder's return value is discarded, so the dialog instance itself is what gets
        // cached and shown.
        XPopup.Builder(this).asCustom(dialog)
        dialog
    }

    // Because this is lazy, the picker is built once and starts 13 days before the moment of first
    // use. For example, a first tap on the 20th opens it on the 7th.
    private val startDialog: DatePickerDialog by lazy {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -13)
        DatePickerDialog(
            this,
            { _, year, monthOfYear, dayOfMonth ->
                bd.tvStart.text =
                    "${year}-${if ((monthOfYear + 1) < 10) "0" else ""}${monthOfYear + 1}-${if (dayOfMonth < 10) "0" else ""}$dayOfMonth"
                // Zero-padded date plus midnight. Month index 2 and day 5 give "…-03-05 00:00:00".
                // The end time uses the last second of its day, so the chosen day is included.
                startTime = "${bd.tvStart.text}" + " 00:00:00"

                // Each new filter restarts paging: load-more is re-enabled, any no-more-data flag
                // is cleared, and page is set to 1 so that the observer replaces the list instead
                // of appending to it.
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                showLoading()
                model.getAppealOrders(
                    startTime,
                    endTime,
                    status,
                    type,
                    bd.etSearch.text.toString(),
                    page
                )
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    // This picker starts on the day of first use, with no offset.
    private val endDialog: DatePickerDialog by lazy {
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            this,
            { _, year, monthOfYear, dayOfMonth ->
                bd.tvEnd.text =
                    "${year}-${if ((monthOfYear + 1) < 10) "0" else ""}${monthOfYear + 1}-${if (dayOfMonth < 10) "0" else ""}$dayOfMonth"
                // Until a picker has been used, its bound is sent as an empty string.
                endTime = "${bd.tvEnd.text}" + " 23:59:59"

                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                showLoading()
                model.getAppealOrders(
                    startTime,
                    endTime,
                    status,
                    type,
                    bd.etSearch.text.toString(),
                    page
                )
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    private val statusDialog: OptionsPickerView<String> by lazy {
        val pvOptions =
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                status = options1.toString()
                // Index 0 becomes empty, meaning no status filter. Indexes 1, 3 and 4 become "0",
                // "1" and "-1", and index 2 falls through to else and is sent as "2".
                status = when (status) {
                    "0" -> ""
                    "1" -> "0"
                    "3" -> "1"
                    "4" -> "-1"
                    else -> status
                }
                bd.tvStatus.text = statusList[options1]

                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                showLoading()
                model.getAppealOrders(
                    startTime,
                    endTime,
                    status,
                    type,
                    bd.etSearch.text.toString(),
                    page
                )
            })
                .setSelectOptions(0)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setCancelColor(ContextCompat.getColor(this, R.color.c_f38a1d))
                .setSubmitColor(ContextCompat.getColor(this, R.color.c_f38a1d)).build<String>()
        // The order of statusList fixes the index-to-status mapping above, so reordering the list
        // changes what is requested.
        pvOptions.setPicker(statusList)
        pvOptions

    }

    private val typeDialog: OptionsPickerView<String> by lazy {
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            type = (options1 + 1).toString()
            if (type == "1") type = ""
            bd.tvType.text = typeList[options1]

            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getAppealOrders(
                startTime,
                endTime,
                status,
                type,
                bd.etSearch.text.toString(),
                page
            )
        })
            .setSelectOptions(0)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(this, R.color.c_f38a1d)).build<String>()
        // As with statusList, the order of typeList fixes which type value each entry sends.
        pvOptions.setPicker(typeList)
        pvOptions
    }

    private val adapter: ConsumerOrderAppealAdapter by lazy {
        ConsumerOrderAppealAdapter()
    }

    private val statusList: ArrayList<String> by lazy {
        arrayListOf("全部", "待处理", "已驳回", "申诉成功", "已取消")
    }

    private val typeList: ArrayList<String> by lazy {
        arrayListOf("全部", "淘宝订单", "拼多多", "商城返利")
    }

    // These filter fields are read by every getAppealOrders call, and an unset filter is sent as
    // an empty string.
    private var startTime = ""//开始时间
    private var endTime = ""//结束时间
    private var status = ""//状态
    private var type = ""//类型
    private var page = 1
    // Holds the page from before a pull-to-refresh, so that httpError can restore it if the
    // refresh fails.
    private var pageBeforeRefresh = 1

    override fun initView() {
        setTitle("订单申诉")

        bd.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.resetNoMoreData()
                // Save the current page before resetting it, because a failed refresh must put it
                // back.
                pageBeforeRefresh = page
                page = 1
                model.getAppealOrders(
                    startTime, endTime, status, type, bd.etSearch.text.toString(), page
                )
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is incremented before the request, and httpError undoes this on failure so
                // that the next attempt asks for the same page again.
                page++
                model.getAppealOrders(
                    startTime, endTime, status, type, bd.etSearch.text.toString(), page
                )
            }
        })


        bd.rv.layoutManager = LinearLayoutManager(this@ConsumerOrderAppealActivity)
        bd.rv.adapter = adapter.apply {
            // The adapter shows this empty view whenever its list is empty, for example after the
            // page-1 empty case in the observer.
            setEmptyView(View.inflate(this@ConsumerOrderAppealActivity, R.layout.empty_text, null)
                .apply {
                    findViewById<TextView>(R.id.tvEmpty).text = "暂无申诉订单"
                })
        }

        // Only the keyboard's search action triggers a query. Returning false for any other action
        // leaves it to default handling.
        bd.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                showLoading()
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                model.getAppealOrders(
                    startTime,
                    endTime,
                    status,
                    type,
                    bd.etSearch.text.toString(),
                    page
                )
                KeyboardUtils.hideSoftInput(bd.etSearch)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        bd.btn.setOnClickListener(this)
        bd.tvStart.setOnClickListener(this)
        bd.tvEnd.setOnClickListener(this)
        bd.tvStatus.setOnClickListener(this)
        bd.tvType.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // when compares the clicked view with each bound view by equality. Any other view is
        // ignored.
        when (v) {
            bd.btn -> dialog.show()
            bd.tvStart -> startDialog.show()
            bd.tvEnd -> endDialog.show()
            bd.tvStatus -> statusDialog.show()
            bd.tvType -> typeDialog.show()
        }
    }

    // The first load uses the initial empty filters and page 1.
    override fun initData() {
        showLoading()
        model.getAppealOrders(
            startTime, endTime, status, type, bd.etSearch.text.toString(), page
        )
    }

    override fun initObserver() {
        model.appealOrders.observe(this) {
            dismissLoading()
            // Both finish calls run on every response, because either a refresh or a load-more may
            // be pending.
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()
            if (bd.refresh.visibility == View.INVISIBLE) bd.refresh.visibility = View.VISIBLE

            // An empty page 1 clears the list and disables load-more so that the empty view shows.
            // An empty later page only marks that there is no more data, which keeps the rows
            // already loaded.
            if (it.list.isNullOrEmpty()) {
                if (page == 1) {
                    adapter.setList(arrayListOf())
                    bd.refresh.setEnableLoadMore( false)
                } else {
                    bd.refresh.setNoMoreData(true)
                }
            } else {
                // page is read when the reply arrives. Page 1 replaces the rows, and any higher
                // page appends to them.
                if (page == 1) {
                    adapter.setList(it.list)
                } else {
                    adapter.addData(it.list)
                }
            }
        }

        // A reply to an appeal submission shows its message, closes the dialog and reloads from
        // page 1 with the current filters, so the new appeal can appear.
        model.appealOrder.observe(this) {
            dismissLoading()
            toast(it)
            dialog.dismiss()
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            model.getAppealOrders(
                startTime, endTime, status, type, bd.etSearch.text.toString(), page
            )
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // On a failed load-more, page is stepped back, and on a failed refresh, the page saved in
        // onRefresh is restored. Passing false to the finish calls ends the spinner as a failure.
        if (page > 1 && bd.refresh.isLoading) page--
        if (bd.refresh.isRefreshing) page = pageBeforeRefresh
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }
}
