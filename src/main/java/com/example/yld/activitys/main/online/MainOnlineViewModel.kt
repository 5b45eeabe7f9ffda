/*
 * Loads the data for the online screen through four network calls. Each call posts its result to a
 * private MutableLiveData that is exposed read-only. Each call uses the base get or post, a
 * Compose transformer to parse the reply, and a ToastObserver. On error it keeps the base handling
 * and posts 1 to the shared httpError. postValue lets results arrive from any thread, and only the
 * latest value is kept if several are posted before delivery.
 */
package com.example.yld.activitys.main.online

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.BannerBean
import com.example.yld.beans.MainOnlineBean
import com.example.yld.beans.MainOnlineMallBean
import com.example.yld.beans.TaobaoShowBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class MainOnlineViewModel : BaseViewModel() {

    private val _banner = MutableLiveData<List<BannerBean>>()
    val banner: LiveData<List<BannerBean>> = _banner


    private val _mallList = MutableLiveData<MainOnlineBean>()
    val mallList: LiveData<MainOnlineBean> = _mallList

    private val _intentUrl = MutableLiveData<MainOnlineMallBean>()
    /**
     * A public val would clash on the JVM with the getter getIntentUrl(). This one is private, and
     * the no-argument overload at 221 exposes it.
     */
    private val intentUrl: LiveData<MainOnlineMallBean> = _intentUrl

    private val _taobaoShow = MutableLiveData<TaobaoShowBean>()
    val taobaoShow: LiveData<TaobaoShowBean> = _taobaoShow

    fun getBanner() {
        get("api/APP_YQF/GetAppBannerGoods", ParamMap())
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


    fun getMallList() {
        // Requests a single page of at most 100 entries. Later pages are never requested.
        post("api/YiQiFa/GetMerchaterClass", getBody(ParamMap().putParam("pageIndex", 1).putParam("pageSize", 100)))
            .compose(Compose.any(MainOnlineBean::class.java))
            .subscribe(object : ToastObserver<MainOnlineBean>() {
                override fun success(t: MainOnlineBean) {
                    _mallList.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }


    fun getIntentUrl(id: String, title: String, imgUrl: String) {
        // The entry id goes into the URL path and the body is an empty ParamMap.
        post("api/YiQiFa/ClickToBuy/" + id, ParamMap())
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    // title and imgUrl are not sent. They are passed through from the caller and
                    // joined with the returned link string.
                    _intentUrl.postValue(MainOnlineMallBean(title, imgUrl, t))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    fun getIntentUrl(): LiveData<MainOnlineMallBean> = intentUrl

    /**
     * The reply decides whether the screen opens search or shows the message.
     */
    fun getTaobaoShow() {
        get("api/Taobao/GetUserIsKeepOnRecordTB", ParamMap())
            .compose(Compose.any(TaobaoShowBean::class.java))
            .subscribe(object : ToastObserver<TaobaoShowBean>() {

                override fun success(t: TaobaoShowBean) {
                    _taobaoShow.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }


}
