/*
 * Sends the consumer's order requests: follow-up submission, online and offline order lists, their
 * details, offline confirmation, and appeal listing and submission. Each request posts a body
 * built by getBody and, on success, publishes the parsed result to its own private
 * MutableLiveData, exposed as a read-only LiveData. Every failure first runs ToastObserver's own
 * handling, then posts 1 to the inherited httpError. The three paged lists number their calls and
 * ignore answers from any call that a newer one has replaced. postValue is used throughout so
 * callbacks can publish from any thread.
 */
package com.example.yld.activitys.consumer.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.yld.beans.ConsumerOrderAppealBean
import com.example.yld.beans.ConsumerOrderOfflineBean
import com.example.yld.beans.ConsumerOrderOfflineDetailBean
import com.example.yld.beans.ConsumerOrderOnlineBean
import com.example.yld.beans.ConsumerOrderOnlineDetailBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class ConsumerOrderViewModel : BaseViewModel() {


    /**
     * Holds the String result of a follow-up submission; the detail and confirmation results below
     * follow the same private/public pairing.
     */
    private val _addOrder = MutableLiveData<String>()

    val addOrder: LiveData<String>
        get() = _addOrder


    private val _onlineOrder = MutableLiveData<ConsumerOrderOnlineBean>()

    val onlineOrder: LiveData<ConsumerOrderOnlineBean>
        get() = _onlineOrder

    private val _offlineOrder = MutableLiveData<ConsumerOrderOfflineBean>()

    val offlineOrder: LiveData<ConsumerOrderOfflineBean>
        get() = _offlineOrder

    private val _onlineDetail = MutableLiveData<ConsumerOrderOnlineDetailBean>()

    val onlineDetail: LiveData<ConsumerOrderOnlineDetailBean>
        get() = _onlineDetail

    private val _offlineDetail = MutableLiveData<ConsumerOrderOfflineDetailBean>()

    val offlineDetail: LiveData<ConsumerOrderOfflineDetailBean>
        get() = _offlineDetail


    private val _cancelOffline = MutableLiveData<String>()

    val cancelOffline: LiveData<String>
        get() = _cancelOffline

    private val _appealOrders = MutableLiveData<ConsumerOrderAppealBean>()

    val appealOrders: LiveData<ConsumerOrderAppealBean>
        get() = _appealOrders

    private val _appealOrder = MutableLiveData<String>()

    val appealOrder: LiveData<String>
        get() = _appealOrder

    /**
     * 追单
     */
    fun getAddOrder(orderNo: String) {
        // Sends orderNo under the key "ordersn". Compose.normal delivers a String result to
        // success.
        post(
            "api/User/submitOrder",
            getBody(ParamMap().putParam("ordersn", orderNo))
        ).compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {

                    _addOrder.postValue(t)

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // httpError is shared by every request here, so an observer cannot tell which
                    // call failed from the value alone.
                    httpError.postValue(1)
                }

            })
    }

    //线上订单列表
    // Only the latest getOnlineOrder call's answer or error is passed on: a load-more still pending
    // when the list restarts at page 1 is dropped.
    @Volatile
    private var onlineOrderCall = 0

    fun getOnlineOrder(
        startTime: String,
        endTime: String,
        status: String,
        type: String,
        orderNo: String,
        page: Int
    ) {
        // The counter is bumped before posting. For example, if call 3 is loading page 2 and a
        // refresh then starts call 4, call 3's answer arrives with 3 ≠ 4 and is discarded.
        val call = ++onlineOrderCall
        // Page size is fixed at 20 and page is passed through unchanged, so a caller's paging must
        // assume 20 rows per page.
        post(
            "api/APP_User/UserAPPOnlineOrderList",
            getBody(
                ParamMap()
                    .putParam("StartTime", startTime)
                    .putParam("EndTime", endTime)
                    .putParam("State", status)
                    .putParam("OrderType", type)
                    .putParam("OrderNo", orderNo)
                    .putParam("pageIndex", page)
                    .putParam("pageSize", 20)
            )
        ).compose<ConsumerOrderOnlineBean>(
            Compose.any(
                ConsumerOrderOnlineBean::class.java
            )
        )
            .subscribe(object : ToastObserver<ConsumerOrderOnlineBean>() {
                override fun success(t: ConsumerOrderOnlineBean) {

                    if (call == onlineOrderCall) _onlineOrder.postValue(t)

                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    // super.onError still runs for a stale call, so its toast can appear even
                    // though httpError stays untouched.
                    if (call == onlineOrderCall) httpError.postValue(1)
                }

            })
    }


    //线下订单列表
    // Only the latest getOfflineOrder call's answer or error is passed on: a load-more still pending
    // when the list restarts at page 1 is dropped.
    @Volatile
    private var offlineOrderCall = 0

    fun getOfflineOrder(
        startTime: String,
        endTime: String,
        status: String,
        orderNo: String,
        page: Int
    ) {
        // This counter is independent of onlineOrderCall, so online and offline lists never
        // discard each other's answers.
        val call = ++offlineOrderCall
        post(
            "api/APP_User/APPUserGroundOrderList",
            getBody(
                ParamMap()
                    .putParam("StartTime", startTime)
                    .putParam("EndTime", endTime)
                    .putParam("State", status)
                    .putParam("OrderNoOrMerchantName", orderNo)
                    .putParam("pageIndex", page)
                    .putParam("pageSize", 20)
            )
        ).compose<ConsumerOrderOfflineBean>(
            Compose.any(
                ConsumerOrderOfflineBean::class.java
            )
        )
            .subscribe(object : ToastObserver<ConsumerOrderOfflineBean>() {
                override fun success(t: ConsumerOrderOfflineBean) {

                    if (call == offlineOrderCall) _offlineOrder.postValue(t)

                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    if (call == offlineOrderCall) httpError.postValue(1)
                }

            })
    }


    /**
     * 线上订单详情
     */
    fun getOnlineDetail(
        orderNo: String
    ) {
        // Detail requests carry no counter. If two are in flight, each posts when it arrives, and
        // the last one to arrive is what observers keep.
        post(
            "api/APP_User/UserAPPOnlineOrderModel",
            getBody(
                ParamMap()
                    .putParam("OrderNo", orderNo)
            )
        )
            .compose<ConsumerOrderOnlineDetailBean>(
                Compose.any(
                    ConsumerOrderOnlineDetailBean::class.java
                )
            )
            .subscribe(object : ToastObserver<ConsumerOrderOnlineDetailBean>() {
                override fun success(t: ConsumerOrderOnlineDetailBean) {

                    _onlineDetail.postValue(t)

                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    httpError.postValue(1)
                }
            })
    }


    /**
     * 线下订单详情
     */
    fun getOfflineDetail(
        orderNo: String
    ) {
        // The orderNo argument is sent under the key "orderID".
        post(
            "api/User/UserGroundOrderModel",
            getBody(
                ParamMap()
                    .putParam("orderID", orderNo)
            )
        )
            .compose<ConsumerOrderOfflineDetailBean>(
                Compose.any(
                    ConsumerOrderOfflineDetailBean::class.java
                )
            )
            .subscribe(object : ToastObserver<ConsumerOrderOfflineDetailBean>() {
                override fun success(t: ConsumerOrderOfflineDetailBean) {

                    _offlineDetail.postValue(t)

                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    httpError.postValue(1)
                }
            })
    }


    fun getCancelOffline(
        orderNo: String
    ) {
        // Sends orderNo as "Ordernumber" and publishes the returned String to cancelOffline.
        post(
            "api/User/CollectionConfirmation",
            getBody(
                ParamMap().putParam("Ordernumber", orderNo)
            )
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {

                    _cancelOffline.postValue(t)

                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    httpError.postValue(1)
                }

            })
    }


    //申诉订单列表
    // Only the latest getAppealOrders call's answer or error is passed on: a load-more still pending
    // when the list restarts at page 1 is dropped.
    @Volatile
    private var appealOrdersCall = 0

    fun getAppealOrders(
        startTime: String,
        endTime: String,
        status: String,
        type: String,
        orderNo: String,
        page: Int
    ) {
        // Uses the same discard scheme with its own counter. For example, calls 1 and 2
        // overlapping means only call 2 reaches appealOrders or httpError.
        val call = ++appealOrdersCall
        post(
            "api/APP_User/GetAppOrderComplaintList",
            getBody(
                ParamMap()
                    .putParam("StartTime", startTime)
                    .putParam("EndTime", endTime)
                    .putParam("State", status)
                    .putParam("OrderType", type)
                    .putParam("OrderNo", orderNo)
                    .putParam("pageIndex", page)
                    .putParam("pageSize", 20)
            )
        ).compose<ConsumerOrderAppealBean>(
            Compose.any(
                ConsumerOrderAppealBean::class.java
            )
        )
            .subscribe(object : ToastObserver<ConsumerOrderAppealBean>() {
                override fun success(t: ConsumerOrderAppealBean) {

                    if (call == appealOrdersCall) _appealOrders.postValue(t)

                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    if (call == appealOrdersCall) httpError.postValue(1)
                }

            })
    }


    //提交订单申诉
    fun getAppealOrder(
        orderNo: String,
        type: String,
        desc: String
    ) {
        // Sends the order number, order type and complaint text as one appeal. The server's String
        // reply goes to appealOrder, and failures go to httpError like every other request.
        post(
            "api/User/AddOrderAppealList",
            getBody(
                ParamMap()
                    .putParam("orderSerialNumber", orderNo)
                    .putParam("orderType", type)
                    .putParam("ComplaintContent", desc)
            )
        ).compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {

                    _appealOrder.postValue(t)

                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    httpError.postValue(1)
                }

            })
    }
}
