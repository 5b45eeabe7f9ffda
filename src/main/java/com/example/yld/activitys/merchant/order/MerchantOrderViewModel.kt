/*
 * Backs the merchant order screens. It sends HTTP calls through BaseViewModel's get and post,
 * converts each response with Compose, and puts the result into a private MutableLiveData that
 * callers read through a no-argument getter of the same name. postValue is used throughout, so
 * results can be delivered from any thread. On failure, ToastObserver's own onError runs first.
 * Then an error code goes into the shared httpError: 2 for getIntegralSure and 1 for every other
 * request. Only the order list guards against stale answers, using a call counter.
 */
package com.example.yld.activitys.merchant.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.MerchantOrderBean
import com.example.yld.beans.MerchantOrderDetailBean
import com.example.yld.beans.MerchantOrderIntegralBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class MerchantOrderViewModel : BaseViewModel() {

	//商家积分详情
	private val _integral = MutableLiveData<MerchantOrderIntegralBean>()
	/**
	 * Read-only view of _integral, returned by getIntegralData so callers cannot post into it.
	 */
	private val integral: LiveData<MerchantOrderIntegralBean> = _integral
	fun getIntegral() {
		get("api/Merchant/MerchantIntegr", ParamMap())
			.compose(Compose.any(MerchantOrderIntegralBean::class.java))
			.subscribe(object : ToastObserver<MerchantOrderIntegralBean>() {
				override fun success(t: MerchantOrderIntegralBean) {
					_integral.postValue(t)
				}

				override fun onError(e: Throwable) {
					super.onError(e)
					// Code 1 goes into the same httpError channel that the list, detail, cancel
					// and order-confirm calls use, so an observer cannot tell which of these
					// failed.
					httpError.postValue(1)
				}
			})
	}

	fun getIntegralData(): LiveData<MerchantOrderIntegralBean> {
		return integral
	}


	//商家订单列表
	private val _orderList = MutableLiveData<MerchantOrderBean>()
	private val orderList: LiveData<MerchantOrderBean> = _orderList
	// Only the latest getOrderList call's answer or error is passed on: a load-more still pending
	// when the list restarts at page 1 is dropped.
	@Volatile
	private var orderListCall = 0

	fun getOrderList(startTime:String,endTime:String,sort:String,search:String,page:Int) {
		// The counter is incremented before it is captured, so the first call gets 1. Any later
		// call raises the counter, and the comparisons in the earlier callbacks then fail. For
		// example, if calls 3 and 4 overlap, only call 4 posts.
		val call = ++orderListCall
		// The body sends the date range, the state filter taken from sort, the user-name search,
		// the page index and a fixed page size of 20.
		post("api/APP_Merchanter/APP_GetOrderlist", getBody(ParamMap()
			.putParam("BingTime",startTime)
			.putParam("entTime",endTime)
			.putParam("state",sort)
			.putParam("UserName",search)
			.putParam("pageIndex",page)
			.putParam("pageSize",20)))
			.compose(Compose.any(MerchantOrderBean::class.java))
			.subscribe(object : ToastObserver<MerchantOrderBean>() {
				override fun success(t: MerchantOrderBean) {
					if (call == orderListCall) _orderList.postValue(t)
				}

				override fun onError(e: Throwable) {
					super.onError(e)
					if (call == orderListCall) httpError.postValue(1)
				}
			})
	}

	/**
	 * This overload has no parameters, so it is the observer getter, not a request.
	 */
	fun getOrderList(): LiveData<MerchantOrderBean> {
		return orderList
	}


	//商家订单详情
	private val _orderDetail = MutableLiveData<MerchantOrderDetailBean>()
	private val orderDetail: LiveData<MerchantOrderDetailBean> = _orderDetail
	fun getOrderDetail(orderId:String) {
		post("api/APP_Merchanter/APP_GetOrderInfo", getBody(ParamMap()
			.putParam("OrderId",orderId)))
			.compose(Compose.any(MerchantOrderDetailBean::class.java))
			.subscribe(object : ToastObserver<MerchantOrderDetailBean>() {
				override fun success(t: MerchantOrderDetailBean) {
					_orderDetail.postValue(t)
				}

				override fun onError(e: Throwable) {
					super.onError(e)
					httpError.postValue(1)
				}
			})
	}

	fun getOrderDetail(): LiveData<MerchantOrderDetailBean> {
		return orderDetail
	}


	//取消订单（商家端）
	private val _orderCancel = MutableLiveData<String>()
	private val orderCancel: LiveData<String> = _orderCancel
	fun getOrderCancel(orderId:String) {
		post("api/Merchant/CancelOrder", getBody(ParamMap()
			.putParam("OrderNo",orderId)))
			.compose(Compose.normal())
			.subscribe(object : ToastObserver<String>() {
				override fun success(t: String) {
					_orderCancel.postValue(t)
				}

				override fun onError(e: Throwable) {
					super.onError(e)
					httpError.postValue(1)
				}
			})
	}

	fun getOrderCancel(): LiveData<String> {
		return orderCancel
	}


	//确认核销
	private val _orderSure = MutableLiveData<String>()
	private val orderSure: LiveData<String> = _orderSure
	fun getOrderSure(orderId:String) {
		post("api/Merchant/confirmOrderPay", getBody(ParamMap()
			.putParam("OrderNo",orderId)))
			.compose(Compose.normal())
			.subscribe(object : ToastObserver<String>() {
				override fun success(t: String) {
					_orderSure.postValue(t)
				}

				override fun onError(e: Throwable) {
					super.onError(e)
					httpError.postValue(1)
				}
			})
	}

	fun getOrderSure(): LiveData<String> {
		return orderSure
	}


	//确认核销
	private val _integralSure = MutableLiveData<String>()
	private val integralSure: LiveData<String> = _integralSure
	fun getIntegralSure(orderId:String) {
		post("api/Merchant/confirmOrder", getBody(ParamMap()
			.putParam("OrderNo",orderId)))
			.compose(Compose.normal())
			.subscribe(object : ToastObserver<String>() {
				override fun success(t: String) {
					_integralSure.postValue(t)
				}

				override fun onError(e: Throwable) {
					super.onError(e)
					// This is the only request that reports code 2, so its failure can be handled
					// apart from the code-1 failures.
					httpError.postValue(2)
				}
			})
	}

	fun getIntegralSure(): LiveData<String> {
		return integralSure
	}

}
