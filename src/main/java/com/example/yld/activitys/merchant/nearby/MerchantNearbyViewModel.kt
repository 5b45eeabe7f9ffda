/*
 * Gets the device location through the Baidu location SDK and loads city lists and nearby merchant
 * lists over HTTP, publishing each result through its own LiveData. getLocation builds one
 * LocationClient on first use and wires it to a shared listener, which fills in missing province,
 * city and district values and posts a LocationBean. onCleared unregisters that listener and
 * releases the client. getCitys and getNearbys choose a food or shop endpoint from isFood, post
 * parsed results to citys or nearbys, and post 1 to httpError on failure.
 */
package com.example.yld.activitys.merchant.nearby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.example.yld.beans.CityBean
import com.example.yld.beans.LocationBean
import com.example.yld.beans.MerchantNearbyBean
import com.example.yld.beans.MerchantNearbyFoodBean
import com.example.yld.beans.MerchantNearbyShopBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseApp
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver
import com.quasatix.common.utils.toast

/**
 * ViewModel for nearby merchants: current location, cities and nearby lists.
 */
class MerchantNearbyViewModel : BaseViewModel() {

    /**
     * Lazy, so the same listener object is registered in getLocation and later passed to
     * unRegisterLocationListener in onCleared.
     */
    private val locationListener: BDAbstractLocationListener by lazy {
        object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bd: BDLocation?) {
                if (bd == null) {
                    toast("获取位置失败")
                    return
                }

                // Only network-based and GPS fixes are published; a null result or any other location type
                // only shows the failure toast.
                if (bd.locType == BDLocation.TypeNetWorkLocation || bd.locType == BDLocation.TypeGpsLocation) {
                    // orEmpty turns null SDK fields into empty strings, so each empty value below
                    // falls back to the matching bd.address field.
                    var province = bd.province.orEmpty()
                    var city = bd.city.orEmpty()
                    var district = bd.district.orEmpty()

                    if (province.isEmpty()) province = bd.address.province
                    if (city.isEmpty()) city = bd.address.city
                    if (district.isEmpty()) district = bd.address.district

                    // A trailing "市" is dropped, e.g. "上海市" becomes "上海"; a city without that
                    // suffix is left unchanged.
                    if (city.endsWith("市"))
                        city = city.substring(0, city.length - 1)

                    // postValue is used because this callback is not guaranteed to run on the main
                    // thread.
                    _location.postValue(LocationBean(
                        bd.latitude,
                        bd.longitude,
                        province,
                        city,
                        district,
                        bd.address.address)
                    )
                } else {
                    toast("获取位置失败")
                }
            }
        }
    }

    /**
     * Null before the first getLocation call and again after onCleared.
     */
    private var locationClient: LocationClient? = null

    /**
     * Options are set only when the client is created: bd09ll coordinates, GPS enabled, and
     * address requested so the bd.address fallbacks above are filled.
     */
    fun getLocation() {
        if (locationClient == null) {
            locationClient = LocationClient(BaseApp.appContext)
            locationClient?.registerLocationListener(locationListener)
            locationClient?.apply {
                val option = LocationClientOption()
                option.coorType = "bd09ll"
                option.isOpenGps = true
                option.setIsNeedAddress(true)
                setLocOption(option)
            }
        }
        // Stopping before starting restarts an already running client, so each call asks for a
        // fresh fix.
        locationClient?.stop()
        locationClient?.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering first means no location callback can post to _location after the ViewModel
        // is cleared.
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
        locationClient = null
    }

    /**
     * Declared after the listener, but the listener is lazy and only built inside getLocation, so
     * this field already exists when any callback runs.
     */
    private val _location = MutableLiveData<LocationBean>()
    val location: LiveData<LocationBean>
        get() = _location

    /**
     * 获取城市数据
     * true: 外卖区域; false: 商城区域
     */
    fun getCitys(isFood: Boolean) = get(if (isFood)
        "api/Food/Citys"
    else
        "api/shopping/Citys", ParamMap())
        .compose(Compose.array(CityBean::class.java))
        .subscribe(object : ToastObserver<List<CityBean>>() {
            // The whole list replaces the previous value; food and shop cities share this one
            // LiveData.
            override fun success(t: List<CityBean>) {
                _citys.postValue(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Runs after the base error handling, so observers of httpError can react to a
                // failed city load.
                httpError.postValue(1)
            }
        })

    private val _citys = MutableLiveData<List<CityBean>>()
    val citys: LiveData<List<CityBean>>
        get() = _citys

    private val _nearbys = MutableLiveData<List<MerchantNearbyBean>>()
    val nearbys: LiveData<List<MerchantNearbyBean>>
        get() = _nearbys

    /**
     * Always requests one page of 20 with Sort "0"; latitude goes to PointY and longitude to
     * PointX. Both branches post to the same nearbys LiveData, so it holds whichever request
     * finished last.
     */
    fun getNearbys(isFood: Boolean, latitude: String, longitude: String, cityCode: String, city: String) {
        val pageSize = 20
        if (isFood) {
            post("api/APP_GJMS/APPFoodNearBy",
                getBody(ParamMap()
                    .putParam("PointY", latitude)
                    .putParam("PointX", longitude)
                    .putParam("BdCityCode", cityCode)
                    .putParam("City", city)
                    .putParam("Sort", "0")
                    .putParam("pageSize", pageSize)))
                .compose(Compose.any(MerchantNearbyFoodBean::class.java))
                .subscribe(object : ToastObserver<MerchantNearbyFoodBean>() {
                    override fun success(t: MerchantNearbyFoodBean) {
                        _nearbys.postValue(t.list)
                    }

                    // Posts 1 to httpError, the same code used for city failures, so observers
                    // cannot tell the two requests apart.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            post("api/APP_GJMS/APPShopNearBy",
                getBody(ParamMap()
                    .putParam("PointY", latitude)
                    .putParam("PointX", longitude)
                    .putParam("BdCityCode", cityCode)
                    .putParam("City", city)
                    .putParam("Sort", "0")
                    .putParam("pageSize", pageSize)))
                .compose(Compose.any(MerchantNearbyShopBean::class.java))
                .subscribe(object : ToastObserver<MerchantNearbyShopBean>() {
                    override fun success(t: MerchantNearbyShopBean) {
                        _nearbys.postValue(t.list)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }
}
