/*
 * Fetches one page of messages and publishes it through msgList, choosing the endpoint by the
 * current user type. Both branches send pageIndex with a fixed pageSize of 20 and convert the
 * response to SettingMsgListBean. On failure they post to httpError so the screen can roll back
 * its page counter.
 */
package com.example.yld.activitys.setting.msg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.SettingMsgListBean
import com.example.yld.views.YLDUtil
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class SettingMsgViewModel: BaseViewModel() {

    /**
     * postValue is used because results may arrive off the main thread; if several values are
     * posted before delivery, observers get only the latest.
     */
    private val _msgList = MutableLiveData<SettingMsgListBean>()
    val msgList: LiveData<SettingMsgListBean> = _msgList

    fun getMsgList(page: Int) {
        // Type 0 uses the user endpoint, which also sends an empty IsLook parameter; any other
        // type uses the merchant endpoint.
        if (YLDUtil.userType == 0) { // user
            post(
                "api/User/UserMessageList",
                getBody(
                    ParamMap()
                        .putParam("IsLook", "")
                        .putParam("pageIndex", page)
                        .putParam("pageSize", 20)
                )
            )
                .compose(Compose.any(SettingMsgListBean::class.java))
                .subscribe(object : ToastObserver<SettingMsgListBean>() {
                    override fun success(t: SettingMsgListBean) = _msgList.postValue(t)
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Posts 1 after the observer's own error handling; the value carries no
                        // detail about the failure.
                        httpError.postValue(1)
                    }
                })
        } else {
            post(
                "api/Merchant/MerchantMessageList",
                getBody(
                    ParamMap()
                        .putParam("pageIndex", page)
                        .putParam("pageSize", 20)
                )
            )
                .compose(Compose.any(SettingMsgListBean::class.java))
                .subscribe(object: ToastObserver<SettingMsgListBean>() {
                    override fun success(t: SettingMsgListBean) = _msgList.postValue(t)
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }


}
