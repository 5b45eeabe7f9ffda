/*
 * Shows a paged, filterable list of the user's online orders and lets them add an order by its
 * number. The start date, end date, status, type and search text are kept in fields, and every
 * call to model.getOnlineOrder sends them all along with the page number. A filter change, search
 * action, pull-to-refresh or addOrder result resets paging to page 1 and queries again, while
 * load-more moves on to the next page. The onlineOrder observer then replaces the adapter rows
 * when page is 1 and appends them otherwise. httpError rolls the page counter back after a failed
 * request.
 */
package com.example.yld.activitys.consumer.order

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
import com.example.yld.R
import com.example.yld.activitys.consumer.order.online.ConsumerOrderOnlineActivity
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.databinding.ConsumerOrderOnlineFragmentBinding
import com.lxj.xpopup.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt
import com.quasatix.common.utils.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Implements View.OnClickListener so the five header views share one onClick dispatcher.
 */
class ConsumerOrderOnlineFragment: BaseFragemnt<ConsumerOrderOnlineFragmentBinding, ConsumerOrderViewModel>({ ViewModelProvider(it).get(ConsumerOrderViewModel::class.java) }), View.OnClickListener {

    // Built on the first tap of the start date, with the picker opening 13 days before today to
    // match the default start set in initView. DatePicker months are 0-based, so month index 2 and
    // day 7 become "03" and "07" after the +1 and zero padding. startTime is then set to the start
    // of that day and the list reloads from page 1.
    private val startDialog by lazy {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -13)
        DatePickerDialog(requireContext(), {_,year,month,dayOfMonth ->
            bd.tvStart.text = "$year-${ if (month+1 < 10) "0" else "" }${month+1}-${  if (dayOfMonth < 10) "0" else ""}$dayOfMonth"
            startTime = "${bd.tvStart.text}" + " " + "00:00:00"
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getOnlineOrder(startTime,endTime,status, type, bd.etSearch.text.toString(), page)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }

    // Works like startDialog but opens on today, and sets endTime to 23:59:59 so the whole chosen
    // day is included.
    private val endDialog by lazy {
        val calendar = Calendar.getInstance()
        DatePickerDialog(requireContext(), {_,year,month,dayOfMonth ->
            bd.tvEnd.text = "$year-${ if (month+1 < 10) "0" else "" }${month+1}-${  if (dayOfMonth < 10) "0" else ""}$dayOfMonth"
            endTime = "${bd.tvEnd.text}" + " " + "23:59:59"
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getOnlineOrder(startTime,endTime,status, type, bd.etSearch.text.toString(), page)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }

    private val statusDialog by lazy {
//        全部（0），已奖励（1），待奖励（2），等待订单（3），订单失败（4），订单关闭（5），申诉中（6），申诉失败（7），申诉成功（8），已取消申诉（9）
        OptionsPickerBuilder(requireContext()) { options1, _, _, _ ->
            status = "$options1"
            // Turns the picker index into the code sent in the query: index 0 (全部) becomes an
            // empty string, indexes 1 to 4 pass through unchanged, and 5 to 9 become -1 to -5. For
            // example, choosing 申诉失败 at index 7 sends "-3".
            status = when (status) {
                "0" -> ""
                "5" -> "-1"
                "6" -> "-2"
                "7" -> "-3"
                "8" -> "-4"
                "9" -> "-5"
                else -> status
            }
            // options1 indexes statusList, the same list passed to setPicker below, so the label
            // shown always matches the chosen row.
            bd.tvStatus.text = statusList[options1]
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getOnlineOrder(startTime,endTime,status, type, bd.etSearch.text.toString(), page)
        }.setSelectOptions(0).
        setCancelText("取消").
        setSubmitText("确认").
        setCancelColor(ContextCompat.getColor(requireContext(),R.color.c_f38a1d)).
        setSubmitColor(ContextCompat.getColor(requireContext(),R.color.c_f38a1d)).
        build<String>().apply {
            setPicker(statusList)
        }
    }

    private val typeDialog by lazy {
        OptionsPickerBuilder(requireContext()) { options1, _, _, _ ->
            type = "${options1+1}"
            if (type == "1")type = ""
            bd.tvType.text = typeList[options1]
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getOnlineOrder(startTime,endTime,status, type, bd.etSearch.text.toString(), page)
        }.setSelectOptions(0).
        setCancelText("取消").
        setSubmitText("确认").
        setCancelColor(ContextCompat.getColor(requireContext(),R.color.c_f38a1d)).
        setSubmitColor(ContextCompat.getColor(requireContext(),R.color.c_f38a1d)).
        build<String>().apply {
            setPicker(typeList)
        }
    }

    private val adapter by lazy {
        ConsumerOrderOnlineAdapter()
    }

    override fun layoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ConsumerOrderOnlineFragmentBinding {
        return ConsumerOrderOnlineFragmentBinding.inflate(inflater, container,false)
    }


    override fun initView() {
        bd.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request is made; httpError steps it back if this
                // request fails.
                page ++
                model.getOnlineOrder(startTime,endTime,status, type, bd.etSearch.text.toString(), page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.resetNoMoreData()
                // Saved so that httpError can restore the earlier page count when a refresh fails
                // and the old rows stay on screen.
                pageBeforeRefresh = page
                page = 1
                model.getOnlineOrder(startTime,endTime,status, type, bd.etSearch.text.toString(), page)
            }
        })
        bd.rv.layoutManager = LinearLayoutManager(requireContext())
        bd.rv.adapter = adapter.apply {
            // Placeholder shown by the adapter when the list has no rows, with the text 暂无订单.
            setEmptyView(View.inflate(requireContext(), R.layout.empty_text, null).apply {
                findViewById<TextView>(R.id.tvEmpty).text = "暂无订单"
            })
            addChildClickViewIds(R.id.ivItem,R.id.tvName,R.id.btn)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivItem, R.id.tvName->{
                        // Goods detail is built only from the first sub-order. goodsType is 2 when
                        // its orderType contains 淘宝 and 1 otherwise. When goods_Id is null, a
                        // toast is shown instead.
                        val item = getItem(position).userOrderList[0]
                        if (item.goods_Id != null) {
                            // The cast throws if the host activity is not an AppActivity.
                            val appActivity = activity as AppActivity
                            val bundle = GoodsDetailActivity.getBundle("商品详情",
                                "https://shop.example/app/#/productDetail?goodsType=${if (item.orderType.contains("淘宝")) 2 else 1}&goodsId=${item.goods_Id}",
                                item.name, item.img)
                            val intent = Intent(appActivity, GoodsDetailActivity::class.java).putExtra("bundle", bundle)
                            ActivityCompat.startActivity(appActivity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(appActivity).toBundle())
                        } else {
                            toast("没有找到商品信息")
                        }
                    }
                    R.id.btn->{
                        val appActivity = activity as AppActivity
                        // Passes whether the order has more than one sub-order, together with its
                        // parent order id.
                        val bundle = ConsumerOrderOnlineActivity.getBundle(getItem(position).userOrderList.size > 1,getItem(position).parentOrderId)
                        val intent = Intent(appActivity, ConsumerOrderOnlineActivity::class.java).putExtra("bundle", bundle)
                        ActivityCompat.startActivity(appActivity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(appActivity).toBundle())
                    }
                }
            }
            addChildLongClickViewIds(R.id.tvOrder)
            setOnItemChildLongClickListener { adapter, view, position ->
                val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the first sub-order's order number; returning true marks the long press
                // as handled.
                val mClipData = ClipData.newPlainText("Label", this.getItem(position).userOrderList[0].orderNumber)
                cm.setPrimaryClip(mClipData)
                toast("订单号已复制到粘贴板")
                true
            }
        }

        bd.etSearch.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                showLoading()
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                model.getOnlineOrder(startTime,endTime,status, type, bd.etSearch.text.toString(), page)
                KeyboardUtils.hideSoftInput(bd.etSearch)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy-MM-dd")
        // 13 × 24 × 60 × 60 × 1000 = 1,123,200,000 ms back, so together with today the default
        // range covers 14 calendar days.
        bd.tvStart.text = sdf.format(Date(System.currentTimeMillis() - 13 * 24 * 60 * 60 * 1000L))
        bd.tvEnd.text = sdf.format(Date())

        // Seeds startTime and endTime in the same "yyyy-MM-dd HH:mm:ss" form that the date pickers
        // produce.
        startTime = "${bd.tvStart.text}" + " " + "00:00:00"
        endTime = "${bd.tvEnd.text}" + " " + "23:59:59"

        bd.btn.setOnClickListener(this)
        bd.tvStart.setOnClickListener(this)
        bd.tvEnd.setOnClickListener(this)
        bd.tvStatus.setOnClickListener(this)
        bd.tvType.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v) {
            bd.btn -> {
                // An empty order number is rejected before any loading indicator or request
                // starts.
                if (bd.etOrder.text.isNullOrEmpty()) {
                    toast("订单号不能为空")
                    return
                }
                showLoading()
                model.getAddOrder(bd.etOrder.text.toString())
            }
            bd.tvStart -> {
                startDialog.show()
            }
            bd.tvEnd -> {
                endDialog.show()
            }
            bd.tvStatus -> {
                statusDialog.show()
            }
            bd.tvType -> {
                typeDialog.show()
            }
        }
    }

    override fun initData() {
        // The first load uses page 1 and the date range set in initView; status and type start
        // empty, meaning no filter.
        showLoading()
        model.getOnlineOrder(startTime,endTime,status, type, bd.etSearch.text.toString(), page)
    }

    override fun initObserver() {
        // Whatever addOrder emits is shown as a toast, then the list reloads from page 1 with the
        // current filters.
        model.addOrder.observe(this) {
            toast(it)
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getOnlineOrder(startTime,endTime,status, type, bd.etSearch.text.toString(), page)
        }
        model.onlineOrder.observe(this) {
            // The same observer serves initial load, refresh and load-more, so it ends the loading
            // dialog and both refresh indicators each time.
            dismissLoading()
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()
            if (bd.refresh.visibility == View.INVISIBLE) {
                bd.refresh.visibility =View.VISIBLE
            }
            // An empty first page clears the rows and turns load-more off. An empty later page
            // only marks that there is no more data, so the rows already shown stay.
            if (it.list.isNullOrEmpty()) {
                if (page == 1) {
                    adapter.setList(arrayListOf())
                    bd.refresh.setEnableLoadMore(false)
                } else {
                    bd.refresh.setNoMoreData(true)
                }
            } else {
                // Orders holding more than one sub-order get itemType 1; all others keep the
                // item's existing value.
                it.list.forEach {item ->
                   if (item.userOrderList.isNullOrEmpty().not() && item.userOrderList.size > 1) {
                       item.itemType = 1
                   }
                }
                // Page 1 replaces the rows, so a filter change never mixes with older results;
                // later pages are appended.
                if (page == 1) {
                    adapter.setList(it.list)
                } else {
                    adapter.addData(it.list)
                }
            }
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // A failed load-more is stepped back one page. If a refresh was running, the page saved in
        // onRefresh is restored instead, because page was 1 at that point. Both indicators are
        // then finished with false.
        if (page > 1) page --
        if (bd.refresh.isRefreshing) page = pageBeforeRefresh
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }

    // Index order must match the status codes handled in statusDialog, because the picker row
    // index is what gets mapped.
    private val statusList by lazy { arrayListOf("全部","已奖励","待奖励","等待订单","订单失败","订单关闭","申诉中","申诉失败","申诉成功","已取消申诉") }

    // The type code sent is this index plus one, as worked out in typeDialog.
    private val typeList by lazy { arrayListOf("全部","淘宝订单","拼多多","商城返利") }

    private var startTime = ""

    private var endTime = ""

    // An empty string means no status filter; otherwise it holds a code produced by statusDialog.
    private var status = ""

    private var type = ""

    // 1-based page of the most recent request; the observer compares it with 1 to choose between
    // replacing and appending.
    private var page = 1
    private var pageBeforeRefresh = 1

}
