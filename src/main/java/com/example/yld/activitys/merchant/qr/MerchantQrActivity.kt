/*
 * Lists the merchant's QR codes with pull-to-refresh, load-more paging and search. It also adds
 * codes through a dialog and deletes them from each row's close button. The page field drives the
 * flow: refresh, search and a successful add reset it to 1, and load-more raises it before the
 * request. The qrList observer then uses page to replace or append rows. An httpError with code 1
 * clears the list on page 1 and steps the page back after a failed later page.
 */
package com.example.yld.activitys.merchant.qr

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo
import com.example.yld.R
import com.example.yld.databinding.MerchantQrActivityBinding
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.hideSoftInput
import com.quasatix.common.utils.toast

class MerchantQrActivity : BaseTitleActivity<MerchantQrActivityBinding, MerchantQrViewModel>(MerchantQrActivityBinding::inflate,
	{ViewModelProvider(it).get(MerchantQrViewModel::class.java)}) {

	// Position of the row whose close button was tapped last. The qrDelete observer removes the
	// row at this position.
	private var index = 0
	// Lazily built so that XPopup.Builder.asCustom wraps the dialog only when it is first shown.
	// Confirming a name starts a getQrAdd request.
	private val dialog by lazy {
		MerchantQrDialog(this, object : MerchantQrDialog.OnClickListener {
			override fun onClick(qrName: String) {
				showLoading()
				model.getQrAdd(qrName)
			}

		}).apply { XPopup.Builder(this@MerchantQrActivity).asCustom(this) }
	}
	private val adapter by lazy {
		MerchantQrAdapter()
	}
	private var page = 1
	override fun initView() {
		setTitle("二维码管理")
		showRightText("添加")

		bd.refresh.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{
			override fun onRefresh(refreshLayout: RefreshLayout) {
				// Load-more is re-enabled because an empty first page switches it off in the
				// qrList observer.
				refreshLayout.setEnableLoadMore(true)
				refreshLayout.resetNoMoreData()
				page = 1
				model.getQrList(bd.etSearch.text.toString(),page)
			}

			override fun onLoadMore(refreshLayout: RefreshLayout) {
				// The page is raised before the request. If the request fails, httpError steps it
				// back.
				page++
				model.getQrList(bd.etSearch.text.toString(),page)
			}
		})

		bd.rv.apply {
			layoutManager = LinearLayoutManager(this@MerchantQrActivity)
			adapter = this@MerchantQrActivity.adapter.apply {
				setEmptyView(View.inflate(this@MerchantQrActivity,R.layout.empty_text,null))
				addChildClickViewIds(R.id.ivClose)
				// The row's QR code name is sent for deletion, and its position is kept so the row
				// can be removed once the server answers.
				setOnItemChildClickListener { _, _, position ->
					index = position
					showLoading()
					model.getQrDelete(this.getItem(position).qRcodeName)
				}
			}
		}

		bd.etSearch.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				showLoading()
				bd.refresh.setEnableLoadMore(true)
				bd.refresh.resetNoMoreData()
				page = 1
				model.getQrList(bd.etSearch.text.toString(),page)
				this@MerchantQrActivity.hideSoftInput(bd.etSearch)
				true
			} else
				false
		}

		getRigntText()!!.setOnClickListener {
			dialog.show()
		}
	}

	override fun initData() {
		showLoading()
		model.getQrList(bd.etSearch.text.toString(),page)
	}

	override fun initObserver() {
		// The loading indicator and both refresh animations are closed on every answer, whether it
		// is a first page or a later one.
		model.qrList.observe(this, {
			dismissLoading()
			bd.refresh.finishRefresh()
			bd.refresh.finishLoadMore()
			if (bd.refresh.visibility== View.INVISIBLE) {
				bd.refresh.visibility= View.VISIBLE
			}
			// An empty first page clears the rows and disables load-more. An empty later page, for
			// example page 3, marks that there is no more data. A non-empty page 1 replaces the
			// rows, and any later page is appended.
			if (it.list.isNullOrEmpty()) {
				if (page == 1) {
					adapter.setList(arrayListOf())
					bd.refresh.setEnableLoadMore(false)
				} else {
					bd.refresh.setNoMoreData(true)
				}
			} else if (page==1) {
				adapter.setList(it.list)
			} else {
				adapter.addData(it.list)
			}
		})

		model.qrAdd.observe(this, {
			// Loading is not dismissed here, because the page-1 refetch below ends in the qrList
			// observer, which dismisses it.
			dialog.dismiss()
			dialog.clearEdit()
			toast(it)
			// After an add, this refetches page 1 with the current search text.
			bd.refresh.setEnableLoadMore(true)
			bd.refresh.resetNoMoreData()
			page = 1
			model.getQrList(bd.etSearch.text.toString(),page)
		})

		model.qrDelete.observe(this, {
			dismissLoading()
			toast(it)
			// The row is removed locally rather than by refetching the list.
			adapter.removeAt(index)
		})
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun httpError(any: Any) {
		super.httpError(any)
		when (any) {
			1 -> {
				if (page == 1) {
					if (bd.refresh.visibility== View.INVISIBLE) {
						bd.refresh.visibility= View.VISIBLE
					}
					adapter.setList(arrayListOf())
					bd.refresh.setEnableLoadMore(false)
				}
				if (page > 1) {
					page--
				}
				bd.refresh.finishRefresh(false)
				bd.refresh.finishLoadMore(false)
			}
			// Code 2 only closes the add dialog and keeps the list as it is.
			2 -> {
				dialog.dismiss()
			}
		}
	}

}
