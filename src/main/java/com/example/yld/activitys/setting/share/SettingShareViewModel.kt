/*
 * Each get method sends one request on the path for the current role, decodes the answer with
 * Compose and passes it to its LiveData through observer(). getShareRecord numbers its calls in
 * shareRecordCall. Its latest check compares the number captured by the call with the current one,
 * so an outdated page is neither posted nor reported as an error. The other calls use the default
 * check, which always passes.
 */
package com.example.yld.activitys.setting.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.QrCodeBean
import com.example.yld.beans.SettingShareLinkBean
import com.example.yld.beans.SettingSharePosterBean
import com.example.yld.beans.SettingShareRecordBean
import com.example.yld.views.YLDUtil
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

/**
 * The invite centre: link, QR code, invitees by period (20 a page), posters and remarks. Paths
 * follow the role in YLDUtil.userType; each failure is toasted and posts 1 to httpError.
 */
class SettingShareViewModel : BaseViewModel() {

    private val _shareLink = MutableLiveData<SettingShareLinkBean>()
    val shareLink: LiveData<SettingShareLinkBean> = _shareLink

    private val _shareQr = MutableLiveData<QrCodeBean>()
    val shareQr: LiveData<QrCodeBean> = _shareQr

    private val _shareRecord = MutableLiveData<SettingShareRecordBean>()
    val shareRecord: LiveData<SettingShareRecordBean> = _shareRecord

    private val _sharePoster = MutableLiveData<List<SettingSharePosterBean>>()
    val sharePoster: LiveData<List<SettingSharePosterBean>> = _sharePoster

    private val _shareRemark = MutableLiveData<String>()
    val shareRemark: LiveData<String> = _shareRemark

    // Only the latest getShareRecord call's answer or error is passed on: a load-more still
    // pending when the list restarts at page 1 is dropped.
    @Volatile
    private var shareRecordCall = 0

    /**
     * latest is checked when the answer arrives, not when the request is sent. super.onError runs
     * before the check, so a dropped call's failure is still toasted; only the httpError post is
     * skipped.
     */
    private fun <T> observer(data: MutableLiveData<T>, latest: () -> Boolean = { true }) = object : ToastObserver<T>() {
        override fun success(t: T) {
            if (latest()) data.postValue(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            if (latest()) httpError.postValue(1)
        }
    }

    /**
     * The role is read at each call, so after a role switch the next request goes to the other
     * role's path.
     */
    private fun path(user: String, merchant: String) = if (YLDUtil.userType == 0) "api/User/$user" else "api/Merchant/$merchant"

    fun getShareLink() {
        get(path("UserInviterUrl", "MerchantInviterUrl"), ParamMap())
            .compose(Compose.any(SettingShareLinkBean::class.java)).subscribe(observer(_shareLink))
    }

    fun getShareQr() {
        get(path("UserInviterQrCode", "MerchantInviterQrCode"), ParamMap())
            .compose(Compose.any(QrCodeBean::class.java)).subscribe(observer(_shareQr))
    }

    /** type: 1 all, 2 within a month, 3 three months, 4 half a year, 5 a year. */
    fun getShareRecord(type: Int, page: Int) {
        // The number is taken before the request is sent. If call 3 answers after call 4 has
        // started, it sees shareRecordCall = 4 and is dropped.
        val call = ++shareRecordCall
        post(path("UserInviterList", "MerchantInviterList"),
            getBody(ParamMap().putParam("type", type).putParam("pageIndex", page).putParam("pageSize", 20)))
            .compose(Compose.any(SettingShareRecordBean::class.java)).subscribe(observer(_shareRecord) { call == shareRecordCall })
    }

    /**
     * Compose.array decodes the answer as a list of posters, which replaces the previous list as a
     * whole.
     */
    fun getSharePoster() {
        get(path("UserSharePoster", "MerchantSharePoster"), ParamMap())
            .compose(Compose.array(SettingSharePosterBean::class.java)).subscribe(observer(_sharePoster))
    }

    fun getShareRemark(userId: String, userName: String, remark: String) {
        // Both roles use the same method name here, so path only chooses between the api/User and
        // api/Merchant prefixes. The answer is the server's message.
        post(path("EditInviterRemark", "EditInviterRemark"),
            getBody(ParamMap().putParam("ID", userId).putParam("UserName", userName).putParam("Remarks", remark)))
            .compose(Compose.normal()).subscribe(observer(_shareRemark))
    }
}
