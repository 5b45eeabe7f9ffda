/*
 * Fetches an agreement's content for a type from one of three endpoints. The result reaches
 * observers through agreement; failures go to the base class's httpError.
 */
package com.example.yld.activitys.other.agree

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.OtherAgreeBean
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class OtherAgreeViewModel :BaseViewModel(){
    private val _agreement: MutableLiveData<OtherAgreeBean> = MutableLiveData()
    val agreement: LiveData<OtherAgreeBean> = _agreement

    fun getAgreement(type: Int) {
        // Mirrors the activity's title mapping: 1 and 2 are explicit, and any other value, such as
        // 0 or 3, requests the privacy policy.
        val url = when (type) {
            1-> "api/LoginRegister/GetUserAgreement"
            2-> "api/LoginRegister/GetMerchantAgreement"
            else->"api/LoginRegister/GetPrivatePolicyAgreement"
        }
        get(url, ParamMap())
                .compose<OtherAgreeBean>(Compose.any(OtherAgreeBean::class.java))
                .subscribe(object : ToastObserver<OtherAgreeBean>() {
                    override fun success(t: OtherAgreeBean) {
                        // postValue delivers the result on the main thread even when success runs
                        // on another thread.
                        _agreement.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // On failure, agreement gets no value, and httpError receives 1 after the
                        // base handling.
                        httpError.postValue(1)
                    }
                })
    }
}
