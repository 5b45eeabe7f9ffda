/*
 * Fetches the consumer's identity number and verification QR with two independent GET requests,
 * each sent with an empty ParamMap. Compose.any turns each response into its bean type, and
 * success posts it into a private MutableLiveData that is exposed read-only. Failures first run
 * ToastObserver's own error handling and then post to httpError, which is shared from
 * BaseViewModel. postValue is used, so results may be delivered from a background thread.
 */
package com.example.yld.activitys.consumer.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.ConsumerScanBean
import com.example.yld.beans.QrCodeBean
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class ConsumerScanViewModel : BaseViewModel() {
    private val _userCode = MutableLiveData<ConsumerScanBean>()

    val userCode: LiveData<ConsumerScanBean> = _userCode



    /**
     * Posts a ConsumerScanBean to userCode when the request succeeds; nothing is posted to
     * userCode on failure.
     */
    fun getUserCode() {
        get(url = "api/User/GetUserPassportNo", params = ParamMap()).compose(
            Compose.any(
                ConsumerScanBean::class.java
            )
        ).subscribe(object : ToastObserver<ConsumerScanBean>() {
            override fun success(t: ConsumerScanBean) {
                _userCode.postValue(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Both requests post the same value 1, so an httpError observer cannot tell which
                // request failed.
                httpError.postValue(1)
            }
        })
    }


    private val _userQr = MutableLiveData<QrCodeBean>()

    val userQr: LiveData<QrCodeBean> = _userQr


    /**
     * Posts a QrCodeBean to userQr when the request succeeds; the activity reads qRcodeImagePath
     * from it.
     */
    fun getUserQr() {
        get(url = "api/User/GetVerificationNum", params = ParamMap()).compose(
            Compose.any(
                QrCodeBean::class.java
            )
        ).subscribe(object : ToastObserver<QrCodeBean>() {
            override fun success(t: QrCodeBean) {
                _userQr.postValue(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                httpError.postValue(1)
            }
        })
    }

}
