/*
 * Loads app-level data for the main screen through the base class's get request, each call
 * converted to a bean by Compose.any. The version check and the share-link search publish their
 * result through read-only LiveData backed by private mutable fields. Those two calls also post 1
 * to httpError when they fail. The invite-code call keeps no LiveData; it only stores the parsed
 * code in YLDUtil.inviteCode.
 */
package com.example.yld.activitys.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.SettingShareLinkBean
import com.example.yld.beans.SettingVersionBean
import com.example.yld.views.YLDUtil
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class MainViewModel : BaseViewModel() {

    /**
     * Written only from getVersion through postValue, so it is safe to set from the background
     * thread that delivers the response.
     */
    private val _version = MutableLiveData<SettingVersionBean>()
    val version: LiveData<SettingVersionBean> = _version

    private val _taoSearch = MutableLiveData<SettingShareLinkBean>()
    val taoSearch: LiveData<SettingShareLinkBean> = _taoSearch

    // 获取App最新版本
    fun getVersion() {

        // phoneType 1 is the only parameter sent.
        val path = "api/APP_Version/GetAppVersion";
        val map = ParamMap()
            // 手机类型
            .putParam("phoneType", 1)

        get(path, map)
            .compose(Compose.any(SettingVersionBean::class.java))
            .subscribe(object: ToastObserver<SettingVersionBean>() {
                override fun success(t: SettingVersionBean) {
                    _version.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    // 获取分享链接以及邀请码
    fun getShareLink() {

        // userType 0 selects the user endpoint, and any other value selects the merchant endpoint.
        val path = if (YLDUtil.userType == 0) "api/User/UserInviterUrl" else "api/Merchant/MerchantInviterUrl"

        val map = ParamMap()

        get(path, map)
            .compose(Compose.any(SettingShareLinkBean::class.java))
            .subscribe(object : ToastObserver<SettingShareLinkBean>() {
                override fun success(t: SettingShareLinkBean) {
                    val url = t.url;
                    // Skips the 11 characters of "invitecode=" and keeps everything after them to
                    // the end. For example, ".../reg?invitecode=AB12" yields "AB12".
                    val invitecode = url.substring(url.indexOf("invitecode=") + 11)
                    YLDUtil.inviteCode = invitecode
                }
            })
    }

    /**
     * Calls the same endpoint as getShareLink but publishes the whole bean instead of parsing out
     * the code.
     */
    fun getTaoSearch() {

        val path = if (YLDUtil.userType == 0) "api/User/UserInviterUrl" else "api/Merchant/MerchantInviterUrl"

        val map = ParamMap()

        get(path, map)
            .compose(Compose.any(SettingShareLinkBean::class.java))
            .subscribe(object : ToastObserver<SettingShareLinkBean>() {
                override fun success(t: SettingShareLinkBean) {
                    _taoSearch.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }
}
