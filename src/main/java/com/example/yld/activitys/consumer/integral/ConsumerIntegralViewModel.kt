/*
 * Loads over HTTP the integral summary, the integral banner list, an exchange result and paged
 * integral records. Each is exposed through a read-only LiveData backed by a private
 * MutableLiveData. Every call subscribes a ToastObserver: on success it posts the parsed value,
 * and on error it runs the base handling and then posts 1 to httpError from BaseViewModel.
 * postValue is used so the callbacks may run off the main thread. Record loads are numbered, so
 * only the newest call's outcome is published.
 */
package com.example.yld.activitys.consumer.integral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.BannerBean
import com.example.yld.beans.ConsumerIntegralBean
import com.example.yld.beans.ConsumerIntegralRecordBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class ConsumerIntegralViewModel : BaseViewModel() {

    private val _integral = MutableLiveData<ConsumerIntegralBean>()
    val integral: LiveData<ConsumerIntegralBean> = _integral

    private val _banner = MutableLiveData<List<BannerBean>>()
    val banner: LiveData<List<BannerBean>> = _banner

    private val _exchange = MutableLiveData<String>()
    val exchange: LiveData<String> = _exchange

    private val _record = MutableLiveData<ConsumerIntegralRecordBean>()
    val record: LiveData<ConsumerIntegralRecordBean> = _record

    //UserIntegralRecordInfo
    fun getIntegral() {
        get("api/User/UserIntegralRecordInfo", ParamMap())
            .compose(Compose.any(ConsumerIntegralBean::class.java))
            .subscribe(object : ToastObserver<ConsumerIntegralBean>() {
                override fun success(t: ConsumerIntegralBean) {
                    _integral.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // super.onError runs first so the base observer's handling still happens
                    // before httpError is set.
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    //GetAppUserIntegralBanner
    fun getBanner() {
        get("api/APP_User/GetAppUserIntegralBanner", ParamMap())
            .compose(Compose.array(BannerBean::class.java))
            .subscribe(object : ToastObserver<List<BannerBean>>() {
                override fun success(t: List<BannerBean>) {
                    _banner.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    //IntegralExchange    IntegralNum
    fun getExchange(integralNum: String) {
        // The amount is sent as IntegralNum in the request body, and Compose.normal delivers the
        // reply as a String to _exchange.
        post(
            "api/User/IntegralExchange",
            ParamMap().putParam("IntegralNum", integralNum).getBody()
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _exchange.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    //UserUsedIntegralRecords      APPUserIntegralRecords
    // Only the latest getRecord call's answer or error is passed on: a load-more still pending
    // when the list restarts at page 1 is dropped.
    @Volatile
    private var recordCall = 0

    fun getRecord(isIn: Boolean, page: Int) {
        // Incrementing before the request gives this call its own number. A later getRecord raises
        // recordCall, so this call's callbacks stop matching.
        val call = ++recordCall
        // isIn true selects APPUserIntegralRecords and false selects UserUsedIntegralRecords. The
        // page size is fixed at 20.
        post(
            if (isIn) "api/APP_User/APPUserIntegralRecords" else "api/APP_User/UserUsedIntegralRecords",
            ParamMap().putParam("pageIndex", page).putParam("pageSize", 20).getBody()
        )
            .compose(Compose.any(ConsumerIntegralRecordBean::class.java))
            .subscribe(object : ToastObserver<ConsumerIntegralRecordBean>() {
                override fun success(t: ConsumerIntegralRecordBean) {
                    // Example: call 1 for page 2 is still pending when call 2 for page 1 starts.
                    // Call 1's answer then finds recordCall == 2 and is dropped.
                    if (call == recordCall) _record.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A stale failure is ignored too, so it cannot raise httpError after a newer
                    // load.
                    if (call == recordCall) httpError.postValue(1)
                }
            })
    }
}
