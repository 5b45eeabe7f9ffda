/*
 * Loads the data for the main home screen. Each get method sends one request through the inherited
 * get or post call and turns the response into a bean or a list of beans with Compose.any or
 * Compose.array. The result goes to a private MutableLiveData that the screen observes through a
 * read-only LiveData getter. The requests are independent, so they can run in any order and be
 * repeated, and each call replaces only its own LiveData value. Every failure first runs
 * ToastObserver's own onError and then posts 1 to the shared httpError, whichever request failed.
 */
package com.example.yld.activitys.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.BannerBean
import com.example.yld.beans.MainHomeDiscountBean
import com.example.yld.beans.MainHomeGoodsTabBean
import com.example.yld.beans.MainHomeHorBean
import com.example.yld.beans.MainHomeMsgBean
import com.example.yld.beans.MainHomeOfflineBean
import com.example.yld.beans.MainHomePageBean
import com.example.yld.beans.MainHomeTabListBean
import com.example.yld.beans.TaobaoShowBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class MainHomeViewModel : BaseViewModel() {

    /**
     * banner
     */
    private val _banner = MutableLiveData<List<BannerBean>>()
    /**
     * Read-only view of _banner. postValue may be called from the network callback thread, and
     * observers receive the value on the main thread.
     */
    val banner: LiveData<List<BannerBean>>
        get() = _banner

    /**
     * Fetches the banner list with a GET that takes no parameters; each new call replaces the list
     * that banner held.
     */
    fun getBanner() {
        get("api/Webconfig/GetBannerGoods", ParamMap())
            .compose(Compose.array(BannerBean::class.java))
            .subscribe(object : ToastObserver<List<BannerBean>>() {
                override fun success(t: List<BannerBean>) {
                    _banner.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // super.onError runs first so the observer's own error handling still happens
                    // before the shared flag is set.
                    super.onError(e)
                    // httpError only ever carries 1 here, so a screen watching it learns that some
                    // request failed but not which one; every method below follows the same
                    // pattern.
                    httpError.postValue(1)
                }
            })
    }

    /**
     * message
     */
    private val _message = MutableLiveData<List<MainHomeMsgBean>>()
    val message: LiveData<List<MainHomeMsgBean>>
        get() = _message

    /**
     * Follows the same flow as getBanner, but feeds message.
     */
    fun getMessage() {
        get("api/Webconfig/GetWebMessage", ParamMap())
            .compose(Compose.array(MainHomeMsgBean::class.java))
            .subscribe(object : ToastObserver<List<MainHomeMsgBean>>() {
                override fun success(t: List<MainHomeMsgBean>) {
                    _message.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * pageCategory
     */
    private val _pageCategory = MutableLiveData<MainHomePageBean>()
    val pageCategory: LiveData<MainHomePageBean>
        get() = _pageCategory

    /**
     * Unlike the GET calls, this sends a POST whose body is built from the ParamMap. It asks for
     * page 1 with a page size of 100, and only that one page is ever requested here.
     */
    fun getPageCategory() {
        post(
            "api/APP_Webconfig/GetAPPHomeCategory",
            ParamMap().putParam("pageIndex", 1).putParam("pageSize", 100).getBody()
        )
            .compose(Compose.any(MainHomePageBean::class.java))
            .subscribe(object : ToastObserver<MainHomePageBean>() {
                override fun success(t: MainHomePageBean) {
                    _pageCategory.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * horCat
     */
    private val _horCategory = MutableLiveData<List<MainHomeHorBean>>()
    val horCategory: LiveData<List<MainHomeHorBean>>
        get() = _horCategory

    /**
     * Fetches the MainHomeHorBean list, the item type that MainHomeHorAdapter binds.
     */
    fun getHorCategory() {
        get("api/Webconfig/GetHomePageCats", ParamMap())
            .compose(Compose.array(MainHomeHorBean::class.java))
            .subscribe(object : ToastObserver<List<MainHomeHorBean>>() {
                override fun success(t: List<MainHomeHorBean>) {
                    _horCategory.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * shopGoods and foodGoods
     */
    internal val _shopGoods = MutableLiveData<List<MainHomeOfflineBean>>()
    /**
     * _shopGoods and _foodGoods are internal rather than private, so other code in the same module
     * can post to them directly without going through getShopGoods.
     */
    val shopGoods: LiveData<List<MainHomeOfflineBean>>
        get() = _shopGoods

    internal val _foodGoods = MutableLiveData<List<MainHomeOfflineBean>>()
    val foodGoods: LiveData<List<MainHomeOfflineBean>>
        get() = _foodGoods

    /**
     * One endpoint serves both lists. type is sent as MerchantType and also picks the LiveData
     * that receives the result. For example, getShopGoods(1, cityId) fills foodGoods, while
     * shopGoods keeps its last value.
     */
    fun getShopGoods(type: Int, cityId: String) {
        post(
            "api/Webconfig/GetMerchanters",
            ParamMap().putParam("MerchantType", type).putParam("CityID", cityId).getBody()
        )
            .compose(Compose.array(MainHomeOfflineBean::class.java))
            .subscribe(object : ToastObserver<List<MainHomeOfflineBean>>() {
                override fun success(t: List<MainHomeOfflineBean>) {
                    // type 0 goes to shopGoods, type 1 to foodGoods, others are dropped
                    when (type) {
                        0 -> _shopGoods.postValue(t)
                        1 -> _foodGoods.postValue(t)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * discountGoods
     */
    private val _discountGoods = MutableLiveData<MainHomeDiscountBean>()
    val discountGoods: LiveData<MainHomeDiscountBean>
        get() = _discountGoods

    /**
     * A GET with no parameters that returns a single MainHomeDiscountBean rather than a list.
     */
    fun getDiscountGoods() {
        get("api/APP_Webconfig/APPGetCat", ParamMap())
            .compose(Compose.any(MainHomeDiscountBean::class.java))
            .subscribe(object : ToastObserver<MainHomeDiscountBean>() {
                override fun success(t: MainHomeDiscountBean) {
                    _discountGoods.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * goodsTabs
     */
    private val _goodsTabs = MutableLiveData<List<MainHomeGoodsTabBean>>()
    val goodsTabs: LiveData<List<MainHomeGoodsTabBean>>
        get() = _goodsTabs

    /**
     * The tab list and the goods for each tab are separate requests. getTabGoodsList takes its
     * class id as an argument and does not read goodsTabs.
     */
    fun getGoodsTabs() {
        get("api/APP_Webconfig/GetAPPHomeProductsClass", ParamMap())
            .compose(Compose.array(MainHomeGoodsTabBean::class.java))
            .subscribe(object : ToastObserver<List<MainHomeGoodsTabBean>>() {
                override fun success(t: List<MainHomeGoodsTabBean>) {
                    _goodsTabs.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * tabGoodsList
     */
    private val _tabGoodsList = MutableLiveData<MainHomeTabListBean>()
    val tabGoodsList: LiveData<MainHomeTabListBean>
        get() = _tabGoodsList

    /**
     * type is sent as A_Home_ClassId. Responses are not tagged with the id they were requested
     * for, so after two quick calls tabGoodsList holds whichever response arrives last.
     */
    fun getTabGoodsList(type: String) {
        post(
            "api/APP_Webconfig/GetAPPHomeProducts",
            ParamMap().putParam("A_Home_ClassId", type).getBody()
        )
            .compose(Compose.any(MainHomeTabListBean::class.java))
            .subscribe(object : ToastObserver<MainHomeTabListBean>() {
                override fun success(t: MainHomeTabListBean) {
                    _tabGoodsList.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * taobaoShow
     */
    private val _taobaoShow = MutableLiveData<TaobaoShowBean>()
    val taobaoShow: LiveData<TaobaoShowBean>
        get() = _taobaoShow

    /**
     * Fetches one TaobaoShowBean with a GET that takes no parameters and posts it unchanged to
     * taobaoShow.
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
