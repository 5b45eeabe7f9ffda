/*
 * Shows a paged list of merchant integral records in one of two modes set by the "isIn" argument:
 * incoming records through getIntegralIn(page) alone, or outgoing records through getIntegralOut
 * with a start time, end time, minimum, maximum and search text from the filter fields.
 * Pull-to-refresh, the three search fields and the two time pickers all reset page to 1 before
 * requesting, while load-more increments it. Results arrive through the model's observable
 * getIntegralIn()/getIntegralOut(), and each one either replaces or extends the list depending on
 * whether page is 1. The observers and httpError both read the shared page counter, so each
 * request path sets page before calling the model.
 */
package com.example.yld.activitys.merchant.integral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.example.yld.R
import com.example.yld.databinding.MerchantIntegralFragmentBinding
import com.example.yld.views.MyDividerItemDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.BaseFragemnt
import java.text.SimpleDateFormat

/**
 * The base class gets a factory lambda that builds MerchantIntegralViewModel from the provider
 * owner it is handed.
 */
class MerchantIntegralFragment :
    BaseFragemnt<MerchantIntegralFragmentBinding, MerchantIntegralViewModel>({
        ViewModelProvider(it).get(MerchantIntegralViewModel::class.java)
    }) {

    companion object {
        /**
         * Puts the mode into the arguments Bundle so it survives fragment re-creation; initView
         * reads it back under the same "isIn" key.
         */
        fun instance(isIn: Boolean): MerchantIntegralFragment {
            val fragment = MerchantIntegralFragment()
            val bundle = Bundle()
            bundle.putBoolean("isIn", isIn)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Built on first tap of tvStart. Confirming a time shows it in tvStart, stores it as the start
    // filter and reloads outgoing records from page 1. The type array turns on year, month, day,
    // hour and minute but not seconds, which matches the display pattern.
    private val startDialog: TimePickerView by lazy {
        TimePickerBuilder(requireContext()) { date, _ ->
            bd.tvStart.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
            // The pattern stops at minutes, so ":00" is appended to give the filter a seconds
            // field that tvStart never shows.
            startTime = bd.tvStart.text.toString() + ":00"
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            // Load-more is re-enabled and the no-more-data flag cleared first, because an earlier
            // query may have turned them off when it ran out of pages.
            page = 1
            showLoading()
            model.getIntegralOut(
                startTime,
                endTime,
                bd.etIntegralMin.text.toString(),
                bd.etIntegralMax.text.toString(),
                bd.etSearch.text.toString(),
                page
            )
        }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.c_f38a1d)) //确定按钮文字颜色
            .isCenterLabel(true)
            .build()
    }

    // Same flow as startDialog, but for tvEnd and the end filter. Each picker changes only its own
    // bound, so the other keeps its value, or stays empty if it was never picked.
    private val endDialog: TimePickerView by lazy {
        TimePickerBuilder(requireContext()) { date, _ ->
            bd.tvEnd.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
            endTime = bd.tvEnd.text.toString() + ":00"
            bd.refresh.setEnableLoadMore(true)
            bd.refresh.resetNoMoreData()
            page = 1
            showLoading()
            model.getIntegralOut(
                startTime,
                endTime,
                bd.etIntegralMin.text.toString(),
                bd.etIntegralMax.text.toString(),
                bd.etSearch.text.toString(),
                page
            )
        }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.c_f38a1d)) //确定按钮文字颜色
            .isCenterLabel(true)
            .build()
    }

    // Both adapters are lazy, but initView attaches only the one that matches isIn.
    private val inAdapter: MerchantIntegralInAdapter by lazy {
        MerchantIntegralInAdapter()
    }

    private val outAdapter: MerchantIntegralOutAdapter by lazy {
        MerchantIntegralOutAdapter()
    }

    // These stay empty until a time is picked in the matching dialog, and getIntegralOut receives
    // the empty strings unchanged.
    private var startTime = ""
    private var endTime = ""
    private var isIn = true

    // The last page requested; the observers compare it with 1 to choose between replacing and
    // appending.
    private var page = 1
    // Keeps the page from before a pull-to-refresh so httpError can put it back if the refresh
    // fails.
    private var pageBeforeRefresh = 1

    override fun layoutId(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): MerchantIntegralFragmentBinding = MerchantIntegralFragmentBinding.inflate(layoutInflater, container, false)

    override fun initView() {
        // Falls back to true when the arguments or the key are missing.
        isIn = arguments?.getBoolean("isIn", true) ?: true

        if (isIn) {
            // The incoming request takes only a page number, so clRoot is shown only in outgoing
            // mode.
            bd.clRoot.visibility = View.GONE
        } else {
            bd.clRoot.visibility = View.VISIBLE
        }

        bd.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.resetNoMoreData()
                // Example: with page 4 loaded, a refresh saves 4 here and asks for page 1; if that
                // fails, httpError sets page back to 4.
                pageBeforeRefresh = page
                page = 1
                if (isIn) {
                    model.getIntegralIn(page)
                } else {
                    model.getIntegralOut(
                        startTime,
                        endTime,
                        bd.etIntegralMin.text.toString(),
                        bd.etIntegralMax.text.toString(),
                        bd.etSearch.text.toString(),
                        page
                    )
                }
            }

            // Example: with page 2 shown, this asks for page 3. An empty answer then marks no more
            // data, and an error brings page back to 2.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                if (isIn) {
                    model.getIntegralIn(page)
                } else {
                    model.getIntegralOut(
                        startTime,
                        endTime,
                        bd.etIntegralMin.text.toString(),
                        bd.etIntegralMax.text.toString(),
                        bd.etSearch.text.toString(),
                        page
                    )
                }
            }
        })

        bd.rv.layoutManager = LinearLayoutManager(requireContext())
        bd.rv.addItemDecoration(MyDividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // The adapter and its empty view are fixed here by mode, so isIn has to stay unchanged
        // after initView.
        bd.rv.adapter = if (isIn) inAdapter else outAdapter
        if (isIn) {
            inAdapter.setEmptyView(View.inflate(requireContext(), R.layout.empty_text, null))
        } else {
            outAdapter.setEmptyView(View.inflate(requireContext(), R.layout.empty_text, null))
        }

        // Each of the three editor listeners runs the same outgoing query on the keyboard's search
        // action. Any other action returns false, so default handling continues.
        bd.etSearch.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                showLoading()
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                model.getIntegralOut(
                    startTime,
                    endTime,
                    bd.etIntegralMin.text.toString(),
                    bd.etIntegralMax.text.toString(),
                    bd.etSearch.text.toString(),
                    page
                )
                KeyboardUtils.hideSoftInput(bd.etSearch)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        bd.etIntegralMin.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                showLoading()
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                model.getIntegralOut(
                    startTime,
                    endTime,
                    bd.etIntegralMin.text.toString(),
                    bd.etIntegralMax.text.toString(),
                    bd.etSearch.text.toString(),
                    page
                )
                KeyboardUtils.hideSoftInput(bd.etSearch)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        bd.etIntegralMax.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                showLoading()
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                model.getIntegralOut(
                    startTime,
                    endTime,
                    bd.etIntegralMin.text.toString(),
                    bd.etIntegralMax.text.toString(),
                    bd.etSearch.text.toString(),
                    page
                )
                KeyboardUtils.hideSoftInput(bd.etSearch)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // 详见 OnTimeSelectListener
        bd.tvStart.setOnClickListener {
            startDialog.show()
        }
        bd.tvEnd.setOnClickListener {
            endDialog.show()
        }
    }

    // Also called from the event bus; reloads from page 1 with the current filter values.
    override fun lazyLoad() {
        // Unlike the refresh and filter paths, this does not re-enable load-more or clear the
        // no-more-data flag.
        page = 1
        showLoading()
        if (isIn) {
            model.getIntegralIn(page)
        } else {
            model.getIntegralOut(
                startTime,
                endTime,
                bd.etIntegralMin.text.toString(),
                bd.etIntegralMax.text.toString(),
                bd.etSearch.text.toString(),
                page
            )
        }
    }

    override fun initObserver() {
        // Each response closes the loading dialog and ends both the refresh and load-more
        // animations, because the observer cannot tell which one started the request.
        model.getIntegralIn().observe(this, {
            dismissLoading()
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()

            // Shows the list again only if it was INVISIBLE; GONE is left unchanged.
            if (bd.refresh.visibility == View.INVISIBLE) {
                bd.refresh.visibility = View.VISIBLE
            }

            // Example: an empty page 1 clears the list so the empty view shows and turns load-more
            // off, while an empty page 3 keeps the loaded rows and marks no more data.
            if (it.list.isNullOrEmpty()) {
                if (page == 1) {
                    inAdapter.setList(arrayListOf())
                    bd.refresh.setEnableLoadMore(false)
                } else {
                    bd.refresh.setNoMoreData(true)
                }
            } else {
                // A non-empty page 1 replaces the whole list, and any later page is appended to
                // it.
                if (page == 1) {
                    inAdapter.setList(it.list)
                } else {
                    inAdapter.addData(it.list)
                }
            }
        })

        // Mirrors the incoming observer for outAdapter, with the same rules for page 1 and empty
        // results.
        model.getIntegralOut().observe(this, {
            dismissLoading()
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()

            if (bd.refresh.visibility == View.INVISIBLE) {
                bd.refresh.visibility = View.VISIBLE
            }

            if (it.list.isNullOrEmpty()) {
                if (page == 1) {
                    outAdapter.setList(arrayListOf())
                    bd.refresh.setEnableLoadMore(false)
                } else {
                    bd.refresh.setNoMoreData(true)
                }
            } else {
                if (page == 1) {
                    outAdapter.setList(it.list)
                } else {
                    outAdapter.addData(it.list)
                }
            }
        })

        // Any post on the "OtherWebRefreshData" key reloads from page 1, whatever its payload.
        LiveEventBus.get<Any>("OtherWebRefreshData").observe(this, {
            lazyLoad()
        })
    }

    // Rolls page back so the next load-more asks for the failed page again, and ends both
    // animations in their failed state.
    override fun httpError(any: Any) {
        super.httpError(any)
        if (page > 1) {
            page--
        }
        // During a refresh page is already 1, so the decrement above is skipped and the page from
        // before the refresh is restored.
        if (bd.refresh.isRefreshing) page = pageBeforeRefresh
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }
}
