/*
 * Shows the consumer's offline orders as a paged list, filtered by a start date, an end date, a
 * status, and the search box text. Every filter change, pull-to-refresh, search action or
 * "ConsumerOrderOfflineRefresh" bus event sets page back to 1 and calls model.getOfflineOrder with
 * the current filter fields. The answer comes back through model.offlineOrder, whose observer
 * either replaces the list (page 1) or appends to it. When a request fails, httpError rolls page
 * back so the next load-more asks for the same page again.
 */
package com.example.yld.activitys.consumer.order

import android.app.DatePickerDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.yld.R
import com.example.yld.activitys.consumer.order.offline.ConsumerOrderOfflineActivity
import com.example.yld.databinding.ConsumerOrderOfflineFragmentBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt
import com.quasatix.common.utils.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ConsumerOrderOfflineFragment : BaseFragemnt<ConsumerOrderOfflineFragmentBinding, ConsumerOrderViewModel>(
    {
        ViewModelProvider(it).get(ConsumerOrderViewModel::class.java)
    }
), View.OnClickListener {

    // Holds a date plus a time of day. It is filled in by initView and by the date dialogs, and
    // sent to getOfflineOrder unchanged.
    private var startTime: String = ""
    private var endTime: String = ""
    // An empty string means no status filter. It is set only by statusDialog.
    private var status: String = ""
    // This is the page last requested, not the last page received. The observer checks whether it
    // is 1 to decide between replacing the list and appending to it.
    private var page = 1
    // onRefresh saves page here before resetting it, so that httpError can restore it if the
    // refresh fails.
    private var pageBeforeRefresh = 1

    // Built on the first tap of tvStart, so its initial date matches the default range that
    // initView sets.
    private val startDialog: DatePickerDialog by lazy {
        val instance = Calendar.getInstance()
        // defaults to 13 days before today
        instance.add(Calendar.DAY_OF_MONTH, -13)
        DatePickerDialog(
            requireContext(),
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                bd.tvStart.text = year.toString() + '-' + (if (month + 1 < 10) "0" else "") + (month + 1) + '-' + (if (dayOfMonth < 10) "0" else "") + dayOfMonth
                // The dialog's month is zero-based, so 1 is added and single digits are
                // zero-padded. Month index 2 and day 5 give "-03-05". " 00:00:00" then makes the
                // range start at the beginning of that day.
                startTime = bd.tvStart.text.toString() + " 00:00:00"
                // A new filter can have more pages than the old one, so load-more and the
                // no-more-data flag are reset. page=1 makes the observer replace the list instead
                // of appending.
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                showLoading()
                model.getOfflineOrder(
                    startTime,
                    endTime,
                    status,
                    bd.etSearch.text.toString(),
                    page
                )
            },
            instance[Calendar.YEAR],
            instance[Calendar.MONTH],
            instance[Calendar.DATE]
        )
    }
    // Opens on today. Its handler appends " 23:59:59", so orders from the whole end day are
    // included.
    private val endDialog: DatePickerDialog by lazy {
        val instance = Calendar.getInstance()
        DatePickerDialog(
            requireContext(),
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                bd.tvEnd.text = year.toString() + '-' + (if (month + 1 < 10) "0" else "")  + (month + 1) + '-' + (if (dayOfMonth < 10) "0" else "") + dayOfMonth
                endTime = bd.tvEnd.text.toString() + " 23:59:59"
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                showLoading()
                model.getOfflineOrder(
                    startTime,
                    endTime,
                    status,
                    bd.etSearch.text.toString(),
                    page
                )
            },
            instance[Calendar.YEAR],
            instance[Calendar.MONTH],
            instance[Calendar.DATE]
        )
    }
    // Index 0 ("全部") sends an empty status. Any other index sends index minus one, so "待奖励" at
    // index 2 sends "1". The order of statusList therefore fixes the status codes.
    private val statusDialog: OptionsPickerView<String> by lazy {
        val pvOptions = OptionsPickerBuilder(requireContext(),
            OnOptionsSelectListener { options1, option2, options3, v ->
                status = if (options1 == 0) "" else (options1 - 1).toString()
                bd.tvStatus.text = statusList[options1]
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                showLoading()
                model.getOfflineOrder(
                    startTime,
                    endTime,
                    status,
                    bd.etSearch.text.toString(),
                    page
                )
            }).setSelectOptions(0)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.c_f38a1d))
            .build<String>()
        // The options are attached after build(). statusList is lazy as well, so it is created
        // here on the first show.
        pvOptions.setPicker(statusList)
        return@lazy pvOptions
    }

    private val adapter by lazy { ConsumerOrderOfflineAdapter() }

    private val statusList by lazy { arrayListOf("全部", "待付款", "待奖励", "已奖励", "订单取消", "未查看") }

    override fun layoutId(inflater: LayoutInflater, container: ViewGroup?): ConsumerOrderOfflineFragmentBinding =
        ConsumerOrderOfflineFragmentBinding.inflate(inflater, container, false)

    // Wires the pull-to-refresh and load-more handlers, the list adapter, the search box and the
    // three filter views. It also sets the default date range before any request reads startTime
    // or endTime.
    override fun initView() {
        bd.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.resetNoMoreData()
                // Saved before the reset, so that a failed refresh from page 3 puts page back to 3
                // rather than leaving it at 1.
                pageBeforeRefresh = page
                page = 1
                model.getOfflineOrder(
                    startTime,
                    endTime,
                    status,
                    bd.etSearch.text.toString(),
                    page
                )
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request is sent. If the request fails, httpError
                // decrements it.
                page++
                model.getOfflineOrder(
                    startTime,
                    endTime,
                    status,
                    bd.etSearch.text.toString(),
                    page
                )
            }

        })
        bd.rv.layoutManager = LinearLayoutManager(requireContext())
        bd.rv.adapter = adapter.apply {
            setEmptyView(View.inflate(requireContext(), R.layout.empty_text, null).apply {
                findViewById<TextView>(R.id.tvEmpty).text = "暂无订单"
            })

            // Only taps on the R.id.btn child of a row reach the listener below.
            addChildClickViewIds(R.id.btn)

            setOnItemChildClickListener { adapter, view, position ->
                var orderNumber = getItem(position).orderNumber
                if (orderNumber == null) {
                    "未获取到订单号".toast()
                    return@setOnItemChildClickListener
                }
                // The null case has already returned above. This check therefore only catches an
                // empty order number.
                if (orderNumber.isNullOrEmpty()) {
                    "未获取到订单号".toast()
                } else {
                    // The host activity must be an AppActivity, because it is used for the scene
                    // transition.
                    var activity = activity as AppActivity
                    // If getBundle returns null, the activity is started without the "bundle"
                    // extra.
                    var intent = ConsumerOrderOfflineActivity.getBundle(orderNumber)?.let {
                        Intent(activity, ConsumerOrderOfflineActivity::class.java).putExtra("bundle", it)
                    } ?: Intent(activity, ConsumerOrderOfflineActivity::class.java)
                    ActivityCompat.startActivity(
                        activity,
                        intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
                    )
                }
            }
        }
        // Only the IME search action reloads and hides the keyboard. Returning true consumes the
        // event; any other action returns false.
        bd.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                showLoading()
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                model.getOfflineOrder(
                    startTime,
                    endTime,
                    status,
                    bd.etSearch.text.toString(),
                    page
                )
                KeyboardUtils.hideSoftInput(bd.etSearch)
                true
            } else false
        }

        val format = SimpleDateFormat("yyyy-MM-dd")
        // 86400 × 1000 × 13 ms is 13 days, so the default range runs from 13 days ago through
        // today. This matches the date that startDialog opens on.
        bd.tvStart.text = format.format(Date(System.currentTimeMillis() - 86400L * 1000 * 13))
        bd.tvEnd.text = format.format(Date())
        startTime = bd.tvStart.text.toString() + " 00:00:00"
        endTime = bd.tvEnd.text.toString() + " 23:59:59"
        bd.tvStart.setOnClickListener(this)
        bd.tvEnd.setOnClickListener(this)
        bd.tvStatus.setOnClickListener(this)
    }

    // The dialogs are created lazily on their first show here.
    override fun onClick(v: View?) {
        if (v == bd.tvStart) { //开始时间
            startDialog.show()
        } else if (v == bd.tvEnd) {
            endDialog.show()
        } else if (v == bd.tvStatus) {
            statusDialog.show()
        }
    }

    // The first load uses whatever filters and page are current, with the loading indicator shown.
    override fun lazyLoad() {
        showLoading()
        model.getOfflineOrder(
            startTime,
            endTime,
            status,
            bd.etSearch.text.toString(),
            page
        )
    }

    override fun initObserver() {
        model.offlineOrder.observe(this) {
            dismissLoading()
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()
            // The list stays hidden until the first response arrives.
            if (bd.refresh.visibility == View.INVISIBLE) bd.refresh.visibility = View.VISIBLE
            // An empty first page clears the list and turns off load-more. An empty later page
            // only marks that there is no more data, so the rows already shown are kept.
            if (it.list.isNullOrEmpty()) {
                if (page == 1) {
                    adapter.setList(arrayListOf())
                    bd.refresh.setEnableLoadMore(false)
                } else {
                    bd.refresh.setNoMoreData(true)
                }
            } else {
                if (page == 1)
                    adapter.setList(it.list)
                else adapter.addData(it.list)

            }
        }
        // This event triggers a reload from page 1 without showing the loading indicator.
        LiveEventBus.get<String>("ConsumerOrderOfflineRefresh")
            .observe(this) {
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                model.getOfflineOrder(
                    startTime,
                    endTime,
                    status,
                    bd.etSearch.text.toString(),
                    page
                )
            }
    }
    override fun httpError(any: Any) {
        super.httpError(any)
        // Undoes the load-more increment. On a failed refresh, page is instead reset to
        // pageBeforeRefresh: a refresh from page 3 sets page to 1, and this restores it to 3.
        if (page > 1) page--
        if (bd.refresh.isRefreshing) page = pageBeforeRefresh
        // Passing false ends the refresh and load-more animations as failed.
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }
}
