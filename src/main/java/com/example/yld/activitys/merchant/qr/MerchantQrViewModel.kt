/*
 * Issues the three quick-QR requests of the merchant screens: a paged list, an add by name and a
 * delete by name. Each success goes out through its own LiveData. All failures go to the shared
 * httpError with a code naming the request: 1 for list, 2 for add, 3 for delete. Observers must
 * tell the failures apart by that code.
 */
package com.example.yld.activitys.merchant.qr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.MerchantQrBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class MerchantQrViewModel : BaseViewModel() {
    private val _qrList = MutableLiveData<MerchantQrBean>()
    val qrList: LiveData<MerchantQrBean> = _qrList
    private val _qrAdd = MutableLiveData<String>()
    val qrAdd: LiveData<String> = _qrAdd

    private val _qrDelete = MutableLiveData<String>()
    val qrDelete: LiveData<String> = _qrDelete

    /**
     * Pages hold 10 rows. page goes unchanged into pageIndex, and search filters by tableKey.
     */
    // Only the latest getQrList call's answer or error is passed on: a load-more still pending
    // when the list restarts at page 1 is dropped.
    @Volatile
    private var qrListCall = 0

    fun getQrList(search: String, page: Int) {
        // Each call takes a new number, and the callbacks compare it with the counter's current
        // value. Example: page 2 goes out as call 3, then a refresh sends call 4. When call 3
        // answers, 3 != 4, so its list is never posted.
        val call = ++qrListCall
        post(
            "api/Merchant/GetQuickMakList", getBody(
                ParamMap()
                    .putParam("tableKey", search)
                    .putParam("pageIndex", page)
                    .putParam("pageSize", 10)
            )
        ).compose(Compose.any(MerchantQrBean::class.java))
            .subscribe(object : ToastObserver<MerchantQrBean>() {
                override fun success(t: MerchantQrBean) {
                    if (call == qrListCall) _qrList.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A stale call's error is dropped too, so no code 1 reaches the screen for it.
                    if (call == qrListCall) httpError.postValue(1)
                }
            })
    }

    fun getQrAdd(qrName: String) {
        post(
            "api/Merchant/AddMyQuickMak", getBody(
                ParamMap()
                    .putParam("Name", qrName)
            )
        ).compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    // Add and delete carry no counter, so every answer is posted, even when
                    // several requests overlap.
                    _qrAdd.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(2)
                }
            })
    }

    fun getQrDelete(qrName: String) {
        post(
            "api/Merchant/DeleteQuickMak", getBody(
                ParamMap()
                    .putParam("QRcodeName", qrName)
            )
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _qrDelete.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(3)
                }
            })
    }

}
