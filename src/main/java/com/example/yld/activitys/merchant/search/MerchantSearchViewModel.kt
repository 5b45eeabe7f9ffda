/*
 * Serves a merchant search screen with a device location lookup through the Baidu location SDK and
 * a paged keyword search posted to one of two endpoints. getLocation builds one LocationClient on
 * first use and restarts it on every call, and the listener publishes each usable fix through
 * location. getMerchants bumps a shared counter so only the newest request reaches the merchants
 * LiveData or httpError. onCleared unregisters the listener and stops the client.
 */
package com.example.yld.activitys.merchant.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.example.yld.beans.LocationBean
import com.example.yld.beans.MainOfflineShopListBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseApp
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver
import com.quasatix.common.utils.toast

class MerchantSearchViewModel : BaseViewModel() {

    private var locationClient: LocationClient? = null
    /**
     * Lazy so the very same listener object is registered in getLocation and unregistered in
     * onCleared.
     */
    private val locationListener by lazy {
        object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bd: BDLocation?) {
                if (bd == null) {
                    toast("获取位置失败")
                } else {
                    // Only network-based and GPS fixes are published. Any other locType
                    // shows the failure toast and posts nothing.
                    if (bd.locType == BDLocation.TypeNetWorkLocation || bd.locType == BDLocation.TypeGpsLocation) {
                        val province = bd.province
                        val city = bd.city
                        val area = bd.district
                        // A null or empty province, city or district falls back to the matching
                        // field of bd.address; postValue works from whichever thread the SDK calls
                        // back on.
                        _location.postValue(
                            LocationBean(
                                bd.latitude,
                                bd.longitude,
                                if (province.isNullOrEmpty()) bd.address.province else province,
                                if (city.isNullOrEmpty()) bd.address.city else city,
                                if (area.isNullOrEmpty()) bd.address.district else area,
                                bd.address.address
                            )
                        )
                    } else {
                        toast("获取位置失败")
                    }
                }
            }
        }
    }

    fun getLocation() {
        // Setup runs only once, so later calls reuse the same listener and options.
        if (locationClient == null) {
            locationClient = LocationClient(BaseApp.appContext)
            locationClient?.registerLocationListener(locationListener)
            val option = LocationClientOption()
            // isNeedAddress is what fills province, city, district and bd.address, which the
            // listener reads.
            option.coorType = "bd09ll"
            option.isOpenGps = true
            option.isNeedAddress = true
            locationClient?.setLocOption(option)
        }
        // Stopping before starting makes a repeat call restart location instead of leaving a
        // running session untouched.
        locationClient?.stop()
        locationClient?.start()
    }

    override fun onCleared() {
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
        super.onCleared()
    }

    private val _location = MutableLiveData<LocationBean>()
    val location: LiveData<LocationBean> = _location


    private val _merchants = MutableLiveData<MainOfflineShopListBean>()
    private val merchants: LiveData<MainOfflineShopListBean> = _merchants

    // Only the latest getMerchants call's answer or error is passed on: a load-more still pending
    // when the list restarts at page 1 is dropped.
    @Volatile
    private var merchantsCall = 0

    fun getMerchants(isFood: Boolean, keyword: String, latitude: String, longitude: String, page: Int) {
        // Example: a page 1 search gets call 1, a load-more gets 2, and a new page 1 search gets
        // 3; when call 2 answers, 2 != 3, so its result is dropped.
        val call = ++merchantsCall
        post(
            url = if (isFood) {
                "api/APP_GJMS/APPFoodKeyWordSearch"
            } else {
                "api/APP_GJMS/APPShopKeyWordSearch"
            },
            params = getBody(
                ParamMap()
                    .putParam("KeyValue", keyword)
                    .putParam("PointY", latitude)
                    .putParam("PointX", longitude)
                    .putParam("pageIndex", page)
                    .putParam("pageSize", 20)
            )
        )
            .compose(Compose.any(MainOfflineShopListBean::class.java))
            .subscribe(object : ToastObserver<MainOfflineShopListBean>() {
                override fun success(t: MainOfflineShopListBean) {
                    if (call == merchantsCall) _merchants.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // super.onError runs even for a stale call; only the httpError post is gated
                    // by the counter.
                    super.onError(e)
                    if (call == merchantsCall) httpError.postValue(1)
                }
            })
    }

    /**
     * Read-only view of the results; this no-argument overload is for observing, while the
     * five-argument form triggers loads.
     */
    fun getMerchants(): LiveData<MainOfflineShopListBean> = merchants
}
