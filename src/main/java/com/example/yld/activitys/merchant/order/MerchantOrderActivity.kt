/*
 * Shows a merchant's order list filtered by a date range, a status and a search text, along with
 * two integral totals. Every filter change resets paging and asks the view model for page 1 of the
 * list. Results come back through LiveData observers, which either replace the adapter contents
 * (page 1) or append to them (later pages). Order matters: startTime and endTime are set in
 * initView before initData sends the first request, and httpError undoes the page increment when a
 * load fails.
 */
package com.example.yld.activitys.merchant.order

import android.app.DatePickerDialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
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
import com.example.yld.databinding.MerchantOrderActivityBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.hideSoftInput
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MerchantOrderActivity : BaseTitleActivity<MerchantOrderActivityBinding, MerchantOrderViewModel>(
    MerchantOrderActivityBinding::inflate, { ViewModelProvider(it).get(MerchantOrderViewModel::class.java) }
), View.OnClickListener {

    // Set by the "MerchantOrderChange" bus event, and checked in onResume so the list reloads once
    // when the screen is shown again.
    private var isChange = false
    // Created lazily with today's date as the preset, not the date shown in tvStart. On pick, it
    // zero-pads the text (month index 2, day 5 becomes "-03-05"), stores the start of that day in
    // startTime, and reloads page 1.
    private val startDialog by lazy {
        val calendar = Calendar.getInstance()
        DatePickerDialog(this@MerchantOrderActivity, DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
            bd.tvStart.text = "$year-${if (month + 1 < 10) "0" else ""}${month + 1}-${if (day < 10) "0" else ""}$day"
            startTime = bd.tvStart.text.toString() + " 00:00:00"
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getOrderList(startTime, endTime, status, bd.etSearch.text.toString(), page)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }
    // Same as startDialog, except the picked day is stored with 23:59:59 so the whole end day is
    // included.
    private val endDialog by lazy {
        val calendar = Calendar.getInstance()
        DatePickerDialog(this@MerchantOrderActivity, DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
            bd.tvEnd.text = "$year-${if (month + 1 < 10) "0" else ""}${month + 1}-${if (day < 10) "0" else ""}$day"
            endTime = bd.tvEnd.text.toString() + " 23:59:59"
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getOrderList(startTime, endTime, status, bd.etSearch.text.toString(), page)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }
    // The picker's row index maps to a status code. Index 0 gives -2, which becomes "4". Index 1
    // gives -1, which becomes "" and sends no status filter. Any later index i gives i - 2, so
    // index 3 gives "1".
    private val statusDialog: OptionsPickerView<String> by lazy {
        OptionsPickerBuilder(this@MerchantOrderActivity, OnOptionsSelectListener { options1, option2, options3, v ->
            status = (options1 - 2).toString()
            if (status == "-2") status = "4"
            if (status == "-1") status = ""
            bd.tvStatus.text = statusList[options1]
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getOrderList(startTime, endTime, status, bd.etSearch.text.toString(), page)
        }).setSelectOptions(0)
            .setCancelText("取消").setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(this@MerchantOrderActivity, R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(this@MerchantOrderActivity, R.color.c_f38a1d))
            .build<String>().apply {
                setPicker(statusList)
            }
    }
    private val adapter by lazy {
        MerchantOrderAdapter()
    }
    // The order of these labels matters, because statusDialog derives the status code from the row
    // index.
    private val statusList = arrayListOf("待确认", "全部", "待付款", "待奖励", "已奖励", "订单取消")
    private var startTime = ""
    private var endTime = ""
    // The default "4" is the code for row 0, which is the row the picker preselects.
    private var status = "4"
    // Holds the page of the most recent request. The observer and httpError read it to tell a
    // first-page result from an appended one.
    private var page = 1

    override fun initView() {
        setTitle("订单管理")

        bd.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is incremented before the request. If the load fails, httpError rolls
                // it back.
                model.getOrderList(startTime, endTime, status, bd.etSearch.text.toString(), ++page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.resetNoMoreData()
                // Sets page to 1 and passes 1 as the argument.
                model.getOrderList(startTime, endTime, status, bd.etSearch.text.toString(), 1.apply { page = this })
            }
        })

        bd.rv.layoutManager = LinearLayoutManager(this@MerchantOrderActivity)
        bd.rv.adapter = adapter
        // Shown by the adapter whenever the list is set to empty.
        adapter.setEmptyView(View.inflate(this@MerchantOrderActivity, R.layout.empty_text, null).apply {
            findViewById<TextView>(R.id.tvEmpty).text = "暂无订单"
        })
        // Only taps on the row's btn child open the detail screen.
        adapter.addChildClickViewIds(R.id.btn)
        adapter.setOnItemChildClickListener { _, _, position ->
            val bundle = MerchantOrderDetailActivity.getBundle(adapter.getItem(position).orderNumber)
            // If getBundle returns null, the detail screen is opened with no "bundle" extra.
            val intent = bundle?.let {
                Intent(this@MerchantOrderActivity, MerchantOrderDetailActivity::class.java).putExtra("bundle", it)
            } ?: Intent(this@MerchantOrderActivity, MerchantOrderDetailActivity::class.java)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@MerchantOrderActivity)
            ActivityCompat.startActivity(this@MerchantOrderActivity, intent, options.toBundle())
        }

        //输入搜索
        bd.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textview: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action reloads the list. Returning false for other
                // actions leaves them to the default handling.
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoading()
                    bd.refresh.setEnableLoadMore(true)
                    bd.refresh.resetNoMoreData()
                    model.getOrderList(startTime, endTime, status, bd.etSearch.text.toString(), 1.apply { page = this })
                    hideSoftInput(this@MerchantOrderActivity, bd.etSearch)
                    true
                } else false
            }
        })

        val f = SimpleDateFormat("yyyy-MM-dd")
        // Sets the default range to 13 days back through today, which is 14 calendar days
        // inclusive.
        val mTime = System.currentTimeMillis() - 13 * 86400000L
        bd.tvStart.text = f.format(mTime)
        bd.tvEnd.text = f.format(Date())
        startTime = bd.tvStart.text.toString() + " 00:00:00"
        endTime = bd.tvEnd.text.toString() + " 23:59:59"
        bd.tvStart.setOnClickListener(this)
        bd.tvEnd.setOnClickListener(this)
        bd.tvStatus.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bd.tvStart -> startDialog.show()
            bd.tvEnd -> endDialog.show()
            bd.tvStatus -> statusDialog.show()
        }
    }

    // Also called from onResume, so returning after a change refreshes the integral totals as well
    // as the list.
    override fun initData() {
        showLoading()
        model.getIntegral()
        model.getOrderList(startTime, endTime, status, bd.etSearch.text.toString(), page)
    }

    override fun initObserver() {
        model.getIntegralData().observe(this@MerchantOrderActivity) {
            bd.tvLast.text = it.surplusIntegral
            bd.tvWait.text = it.tobeReturnIntegral
        }
        // Stops every loading indicator first, whatever the result. An empty page 1 clears the
        // list and turns off load-more. An empty later page only marks that there is no more data.
        model.getOrderList().observe(this@MerchantOrderActivity) {
            dismissLoading()
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()
            // Makes the list layout visible on the first response if it is still invisible.
            if (bd.refresh.visibility == View.INVISIBLE) bd.refresh.visibility = View.VISIBLE
            if (it.list.isNullOrEmpty()) {
                if (page == 1) {
                    adapter.setList(arrayListOf())
                    bd.refresh.setEnableLoadMore(false)
                } else
                    bd.refresh.setNoMoreData(true)
            } else if (page == 1)
                adapter.setList(it.list)
            else
                adapter.addData(it.list)
        }
        // Only raises the flag here. The reload is left to onResume.
        LiveEventBus.get<String>("MerchantOrderChange").observe(this@MerchantOrderActivity) {
            isChange = true
        }
    }

    // On a failed first page, it shows an empty list with load-more turned off. On a failed later
    // page, it keeps the rows already loaded.
    override fun httpError(any: Any) {
        super.httpError(any)
        if (page == 1) {
            if (bd.refresh.visibility == View.INVISIBLE) bd.refresh.visibility = View.VISIBLE
            adapter.setList(arrayListOf())
            bd.refresh.setEnableLoadMore(false)
        }
        // Rolls back the increment from onLoadMore, so the next load-more asks for the same page
        // again.
        if (page > 1) page -= 1
        // Passing false finishes the refresh and load-more animations with a failure state.
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the reload, so later resumes do not fetch again until another
        // change event arrives.
        if (isChange) {
            isChange = false
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            initData()
        }
    }

}
