/*
 * Loads data for the offline section over HTTP and exposes each result as read-only LiveData. The
 * data covers the category list, the provinces and cities with merchants, and paged nearby shop or
 * food lists. It also gets the device location through the Baidu location client. Each request
 * subscribes once and posts its result from the observer callback. Failures post a code to the
 * inherited httpError: 1 for request errors and 2 for location failures. A call counter lets only
 * the newest shop-list request reach shopList, and the location client is built on the first
 * getLocation call and released in onCleared.
 */
package com.example.yld.activitys.main.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.example.yld.beans.LocationBean
import com.example.yld.beans.MainCityChooseBean
import com.example.yld.beans.MainOfflineFoodListBean
import com.example.yld.beans.MainOfflineShopBean
import com.example.yld.beans.MainOfflineShopListBean
import com.example.yld.beans.MainOfflineTypeBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseApp
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver
import com.quasatix.common.utils.toast

class MainOfflineViewModel : BaseViewModel() {

    private val _shopTypes = MutableLiveData<List<MainOfflineTypeBean>>()

    /**
     * type 0 selects the food category endpoint and any other value selects the shop categories.
     * On success the parsed array replaces the value of shopTypes.
     */
    fun getShopTypes(type: Int) {
        get(
            when (type) {
                0 -> "api/APP_GJMS/APP_FoodCategorys"
                else -> "api/APP_GJMS/APP_ShopCategorys"
            },
            ParamMap()
        )
            .compose(Compose.array(MainOfflineTypeBean::class.java))
            .subscribe(object : ToastObserver<List<MainOfflineTypeBean>>() {
                override fun success(t: List<MainOfflineTypeBean>) {
                    // postValue can be called from any thread, so it works whichever thread the
                    // observer callback runs on.
                    _shopTypes.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // The base observer's error handling runs first, then 1 tells the UI that a
                    // request failed.
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    val shopTypes: LiveData<List<MainOfflineTypeBean>> = _shopTypes

    private val _cityChoose = MutableLiveData<MainCityChooseBean>()

    /**
     * The response is parsed as one object with Compose.any, unlike the category list, which is
     * parsed as an array.
     */
    fun getCityChosse() {
        get(
            "api/Webconfig/GetProvinceCitiesWithMerchants",
            ParamMap()
        )
            .compose(Compose.any(MainCityChooseBean::class.java))
            .subscribe(object : ToastObserver<MainCityChooseBean>() {
                override fun success(t: MainCityChooseBean) {
                    _cityChoose.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    val cityChoose: LiveData<MainCityChooseBean> = _cityChoose

    private val _shopList = MutableLiveData<List<MainOfflineShopBean>>()

    // Only the latest getShopList call's answer or error is passed on: a load-more still pending
    // when the list restarts at page 1 is dropped.
    @Volatile
    private var shopListCall = 0

    /**
     * The food endpoint receives these parameters when type is 0, and the shop endpoint receives
     * them otherwise. Latitude is sent as PointY and longitude as PointX. Each success replaces
     * shopList with that response's list only, so the observer must merge the pages.
     */
    fun getShopList(
        type: Int,
        childId: String,
        latitude: String,
        longitude: String,
        cityId: String,
        city: String,
        sort: String,
        page: Int
    ) {
        // The number is taken before sending. For example, if calls 1 and 2 are both in flight,
        // call 1's late callback sees 1 != 2 and posts nothing.
        val call = ++shopListCall
        // Both endpoints are asked for pages of 20 items.
        val integer = 20
        if (type == 0) {
            post(
                "api/APP_GJMS/APPFoodNearBy",
                ParamMap().putParam("Category", childId)
                    .putParam("PointY", latitude)
                    .putParam("PointX", longitude)
                    .putParam("BdCityCode", cityId)
                    .putParam("City", city)
                    .putParam("Sort", sort)
                    .putParam("pageIndex", page)
                    .putParam("pageSize", integer)
                    .getBody()
            ).compose(Compose.any(MainOfflineFoodListBean::class.java))
                .subscribe(object : ToastObserver<MainOfflineFoodListBean>() {
                    override fun success(t: MainOfflineFoodListBean) {
                        if (call == shopListCall) _shopList.postValue(t.list)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // An outdated call's error is also kept from httpError, although
                        // super.onError has already run for it.
                        if (call == shopListCall) httpError.postValue(1)
                    }
                })
        } else {
            post(
                "api/APP_GJMS/APPShopNearBy",
                ParamMap().putParam("Category", childId)
                    .putParam("PointY", latitude)
                    .putParam("PointX", longitude)
                    .putParam("BdCityCode", cityId)
                    .putParam("City", city)
                    .putParam("Sort", sort)
                    .putParam("pageIndex", page)
                    .putParam("pageSize", integer)
                    .getBody()
            ).compose(Compose.any(MainOfflineShopListBean::class.java))
                .subscribe(object : ToastObserver<MainOfflineShopListBean>() {
                    override fun success(t: MainOfflineShopListBean) {
                        if (call == shopListCall) _shopList.postValue(t.list)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (call == shopListCall) httpError.postValue(1)
                    }
                })
        }
    }

    val shopList: LiveData<List<MainOfflineShopBean>> = _shopList


    /*
     * 基地位置获取
     * */

    private var locationClient: LocationClient? = null

    private val _location = MutableLiveData<LocationBean>()

    /**
     * Every call stops and then starts the client, so each request begins a new locating round.
     * The result arrives later, asynchronously, in locationListener.
     */
    fun getLocation() {
        // The client is created and configured on the first request only
        if (locationClient == null) {
            locationClient = LocationClient(BaseApp.appContext)
            locationClient?.let {
                it.registerLocationListener(locationListener)
                val option = LocationClientOption()
                // bd09ll makes the SDK report Baidu-coordinate latitude and longitude, and the
                // address option lets province, city and district be filled in.
                option.setCoorType("bd09ll")
                option.setOpenGps(true)
                option.setIsNeedAddress(true)
                it.setLocOption(option)
            }
        }
        locationClient?.run {
            stop()
            start()
        }
    }

    val location: LiveData<LocationBean> = _location

    /**
     * Unregistering and stopping here keeps the client from calling back into a cleared ViewModel.
     * If getLocation never ran, the client is null and the lazy listener is never created.
     */
    override fun onCleared() {
        super.onCleared()
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
    }

    /**
     * lazy gives getLocation and onCleared the same listener instance, so the unregister call
     * matches the register call.
     */
    private val locationListener: BDAbstractLocationListener by lazy {
        object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bd: BDLocation?) {

                if (bd == null) {
                    httpError.postValue(2)
                    toast("获取位置失败")
                } else {
                    // Only network-based and GPS fixes are usable. A null result or any other code
                    // takes the same failure path: post 2 to httpError and show a toast.
                    if (bd.locType == BDLocation.TypeNetWorkLocation || bd.locType == BDLocation.TypeGpsLocation) {
                        var province = bd.province
                        var city = bd.city
                        var district = bd.district
                        // Province, city and district each fall back to the matching field of
                        // bd.address when the direct value is null or empty. The fallback itself
                        // may still be empty.
                        if (province.isNullOrEmpty()) {
                            province = bd.address.province
                        }
                        if (city.isNullOrEmpty()) {
                            city = bd.address.city
                        }
                        if (district.isNullOrEmpty()) {
                            district = bd.address.district
                        }
                        // The arguments are passed in this order: latitude, longitude, province,
                        // city, district, then the full address string.
                        _location.postValue(
                            LocationBean(
                                bd.latitude,
                                bd.longitude,
                                province,
                                city,
                                district,
                                bd.address.address
                            )
                        )
                    } else {
                        httpError.postValue(2)
                        toast("获取位置失败")
                    }
                }
            }
        }
    }
}
