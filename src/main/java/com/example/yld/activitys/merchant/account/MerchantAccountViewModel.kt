/*
 * Backs the merchant account screen with server calls, Baidu location lookups and address search,
 * each result posted into a private MutableLiveData that is exposed as read-only LiveData. Server
 * requests go through the inherited post/get helpers and a ToastObserver. On failure each request
 * posts a code to httpError: 1 for merchant data and uploads, 2 for the region list and location.
 * The location client, geocoder and suggestion search are created on their first call and reuse
 * one listener each, held in lazy fields. Results arrive later through postValue, so callers must
 * observe the LiveData before they call a get method.
 */
package com.example.yld.activitys.merchant.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.example.yld.beans.LocationBean
import com.example.yld.beans.MainMineSellerInfoBean
import com.example.yld.beans.MerchantAccountSortBean
import com.example.yld.beans.ProvinceCityBean
import com.example.yld.beans.ProvinceItemBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseApp
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver
import com.quasatix.common.utils.FileDeleteUtil
import com.quasatix.common.utils.toast
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

class MerchantAccountViewModel : BaseViewModel() {

    // 获取商家信息
    private val _userInfo: MutableLiveData<MainMineSellerInfoBean> = MutableLiveData()
    val userInfo: LiveData<MainMineSellerInfoBean> = _userInfo
    fun getUserInfo() {
        // Unlike the other requests, the empty ParamMap is passed as it is, without getBody().
        post("api/Merchant/MerchanterMerchanter",
            ParamMap())
            .compose(Compose.any(MainMineSellerInfoBean::class.java))
            .subscribe(object : ToastObserver<MainMineSellerInfoBean>() {
                override fun success(t: MainMineSellerInfoBean) {
                    _userInfo.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // postValue is used because the observer callback may run off the main thread.
                    // The 1 sent to httpError marks a failed merchant request rather than a failed
                    // region or location lookup.
                    httpError.postValue(1)
                }
            })
    }

    // 获取商家分类
    private val _userSort: MutableLiveData<List<MerchantAccountSortBean>> = MutableLiveData()
    val userSort: LiveData<List<MerchantAccountSortBean>> = _userSort
    fun getUserSort(type: Int) {
        post("api/Merchant/GetMerchantCategory",
            ParamMap().apply {
                // The type argument is sent under the key spelled BigCatgroup.
                putParam("BigCatgroup", type)
            }.getBody())
            .compose(Compose.array(MerchantAccountSortBean::class.java))
            .subscribe(object : ToastObserver<List<MerchantAccountSortBean>>() {
                override fun success(t: List<MerchantAccountSortBean>) {
                    _userSort.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    // 更改商家信息
    private val _changeInfo: MutableLiveData<String> = MutableLiveData()
    val changeInfo: LiveData<String> = _changeInfo
    fun getChangeInfo(
        name: String, desc: String, logo: String, imgs: List<String>, url: String,
        province: String, city: String, district: String, address: String,
        latitude: String, longitude: String,
        childId: String, phone: String, startTime: String, endTime: String,
        reward: String, business: String
    ) {
        // Every field is sent as a string except imgs, which goes in as a list. The server keys
        // differ from the parameter names, so any new field needs its key checked here.
        post("api/APP_Merchanter/APPChangeMyInfo",
            ParamMap().apply {
                putParam("MerchantName", name)
                putParam("Remark", desc)
                putParam("MerchantLogo", logo)
                putParam("ShowImgs", imgs)
                putParam("URl", url)
                
                putParam("Province", province)
                putParam("City", city)
                // The same city value is sent twice, under City and under BdCityName.
                putParam("BdCityName",city)
                putParam("District", district)
                // One address value fills both Street and Address.
                putParam("Street", address)
                putParam("Address", address)

                // Latitude is sent as PointY and longitude as PointX, that is y for north-south
                // and x for east-west.
                putParam("PointY", latitude)
                putParam("PointX", longitude)

                putParam("Category", childId)
                putParam("TelPhone", phone)
                putParam("BigworkTime", startTime)
                putParam("EndworkTime", endTime)
                putParam("ReturnPercent", reward)
                putParam("BusinessLicense", business)
            }.getBody())
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _changeInfo.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    // 上传图片
    private val _uploadImg: MutableLiveData<String> = MutableLiveData()
    val uploadImg: LiveData<String> = _uploadImg
    fun getUploadImg(file: File) {
        // The map key ends the part name and adds a filename attribute. For a file named a.jpg the
        // key becomes FileContent";filename="a.jpg, so once it is quoted as a multipart part name
        // the header also carries the file name.
        val map = hashMapOf(
            "FileContent\";filename=\"" + file.name
                    to RequestBody.create(MediaType.parse("multipart/form-data"), file)
        )
        // The dir query parameter is the only difference from getUploadVideo, which sends
        // dir=media.
        post("Create?dir=image", map)
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _uploadImg.postValue(t)
                    // The local file is deleted only after a successful upload. On error it stays
                    // on disk, so the caller can retry with the same File.
                    FileDeleteUtil.deleteSingleFile(file)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    // 上传视频
    private val _uploadVideo: MutableLiveData<String> = MutableLiveData()
    val uploadVideo: LiveData<String> = _uploadVideo
    fun getUploadVideo(file: File) {
        val map = hashMapOf(
            "FileContent\";filename=\"" + file.name
                    to RequestBody.create(MediaType.parse("multipart/form-data"), file)
        )
        post("Create?dir=media", map)
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _uploadVideo.postValue(t)
                    FileDeleteUtil.deleteSingleFile(file)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    // 省市区三级联动
    private val _provinceCitys: MutableLiveData<List<ProvinceItemBean>> = MutableLiveData()
    val provinceCitys: LiveData<List<ProvinceItemBean>> = _provinceCitys
    fun getProvinceCitys() {
        get("api/APP_Webconfig/GetProvinceCityDistrictList",
            ParamMap())
            .compose(Compose.any(ProvinceCityBean::class.java))
            .subscribe(object : ToastObserver<ProvinceCityBean>() {
                override fun success(t: ProvinceCityBean) {
                    // Only modelList is published. Any other data in ProvinceCityBean is dropped
                    // here.
                    _provinceCitys.postValue(t.modelList)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Code 2 here tells observers that the region data failed, not the merchant
                    // data.
                    httpError.postValue(2)
                }
            })
    }

    // 定位
    private var locationClient: LocationClient? = null
    /**
     * The listener is lazy so that a single instance is registered in getLocation and later
     * unregistered in onCleared. A new instance would not match the registered one.
     */
    private val locationListener: BDAbstractLocationListener by lazy {
        object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bd: BDLocation?) {
                // A null fix is treated like a failed fix: a toast is shown and 2 is posted to
                // httpError.
                if (null == bd) {
                    httpError.postValue(2)
                    toast("获取位置失败")
                    return
                }
                // Only network-based and GPS fixes are published. Any other locType takes the
                // failure branch.
                if (bd.locType == BDLocation.TypeNetWorkLocation || bd.locType == BDLocation.TypeGpsLocation) {
                    // If the top-level field is null or empty, the value comes from the parsed
                    // address. For example, when bd.province is "" the bd.address.province value
                    // is used instead. These address fields are filled only because getLocation
                    // asks for an address.
                    val province = if (bd.province.isNullOrEmpty()) bd.address.province else bd.province
                    val city = if (bd.city.isNullOrEmpty()) bd.address.city else bd.city
                    val area = if (bd.district.isNullOrEmpty()) bd.address.district else bd.district
                    _location.postValue(
                        LocationBean(
                            bd.latitude, bd.longitude,
                            province, city, area, bd.address.address
                        )
                    )
                } else {
                    httpError.postValue(2)
                    toast("获取位置失败")
                }
            }
        }
    }

    /**
     * The first call builds the client with the application context, registers the shared listener
     * and sets the options. Every call then restarts the client, so each call asks for a new fix.
     */
    fun getLocation() {
        if (null == locationClient) {
            locationClient = LocationClient(BaseApp.appContext)
                .apply {
                    registerLocationListener(locationListener)
                }

            locationClient?.apply {
                val option = LocationClientOption()
                // bd09ll gives coordinates in Baidu's own latitude/longitude system, which matches
                // the LatLng values used by the map search calls below.
                option.coorType = "bd09ll"
                option.isOpenGps = true
                // Without this option the address fields read in onReceiveLocation would stay
                // unset.
                option.setIsNeedAddress(true)
                setLocOption(option)
            }
        }
        // stop runs before start on every call, including the first, so a client that is already
        // running is restarted instead of left as it is.
        locationClient?.stop()
        locationClient?.start()
    }

    private val _location: MutableLiveData<LocationBean> = MutableLiveData()
    val location: LiveData<LocationBean> = _location

    private var geoCoder: GeoCoder? = null
    private val geoCoderListener: OnGetGeoCoderResultListener by lazy {
        object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(p0: GeoCodeResult?) {}

            /**
             * A null result, an error or an empty POI list is dropped without notice. In those
             * cases observers of poiInfo get nothing and httpError is not set.
             */
            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                if (result == null) return
                if (result.error != SearchResult.ERRORNO.NO_ERROR) return
                if (result.poiList.isNullOrEmpty()) return
                _poiInfo.postValue(result)
            }
        }
    }

    /**
     * The geocoder is created once and then reused. Each call asks for the first page of at most
     * five POIs near the point.
     */
    fun getPoiInfo(latlng: LatLng) {
        if (null == geoCoder) {
            geoCoder = GeoCoder.newInstance()
                .apply {
                    setOnGetGeoCodeResultListener(geoCoderListener)
                }
        }
        geoCoder?.reverseGeoCode(
            ReverseGeoCodeOption()
                .location(latlng)
                .pageSize(5)
                .pageNum(0))
    }

    private val _poiInfo: MutableLiveData<ReverseGeoCodeResult> = MutableLiveData()
    val poiInfo: LiveData<ReverseGeoCodeResult> = _poiInfo

    // 地址搜索建议
    private var suggestionSearch: SuggestionSearch? = null
    private val suggestionSearchListener: OnGetSuggestionResultListener by lazy {
        OnGetSuggestionResultListener {
            // Each suggestion result is passed on unfiltered, so observers must check it for
            // errors and empty lists themselves.
            _search.postValue(it)
        }
    }

    /**
     * The city limits the suggestions to that city. The search is created once and keeps its
     * listener for later calls.
     */
    fun getSearch(city: String, keyword: String) {
        if (null == suggestionSearch) {
            suggestionSearch = SuggestionSearch
                .newInstance()
                .apply {
                    setOnGetSuggestionResultListener(suggestionSearchListener)
                }
        }
        suggestionSearch?.requestSuggestion(
            SuggestionSearchOption()
                .city(city)
                .keyword(keyword))
    }

    private val _search: MutableLiveData<SuggestionResult> = MutableLiveData()
    val search: LiveData<SuggestionResult> = _search

    /**
     * Releases the suggestion search instance if one was created, and stops the location client.
     */
    override fun onCleared() {
        super.onCleared()
        suggestionSearch?.destroy()
        // The listener is unregistered before the client stops, so a fix that arrives during
        // shutdown does not post to _location.
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
    }
}
