/*
 * Loads a merchant's profile, its product categories, its product lists, single product details
 * and favourite status, and sends favourite updates for the merchant or a product, using the base
 * view model's post and get requests. Each public method builds a ParamMap, sends it, converts the
 * reply with Compose.any into one bean type, and on success posts that bean to its own private
 * MutableLiveData, which screens read through the matching read-only property. No method reads
 * another's result, and no call order is enforced. Failures pass through ToastObserver's handling
 * first and are then reported on the shared httpError.
 */
package com.example.yld.activitys.merchant.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.CollectBean
import com.example.yld.beans.CollectStatusBean
import com.example.yld.beans.MerchantDetailBean
import com.example.yld.beans.MerchantDetailGoodsDetailBean
import com.example.yld.beans.MerchantDetailListBean
import com.example.yld.beans.MerchantDetailListFoodBean
import com.example.yld.beans.MerchantDetailListGoodsBean
import com.example.yld.beans.MerchantDetailListShopBean
import com.example.yld.beans.MerchantDetailSortListBean
import com.example.yld.views.getBody
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class MerchantDetailViewModel : BaseViewModel() {

    /**
     * Each private MutableLiveData is written only by this class, through postValue in a request
     * callback, and is exposed by the getter below it as LiveData so observers can read but not
     * set it.
     */
    private val _merchantInfo: MutableLiveData<MerchantDetailBean> = MutableLiveData()
    val merchantInfo: LiveData<MerchantDetailBean>
        get() = _merchantInfo

    private val _merchantSort: MutableLiveData<MerchantDetailSortListBean> = MutableLiveData()
    val merchantSort: LiveData<MerchantDetailSortListBean>
        get() = _merchantSort

    private val _merchantGoods: MutableLiveData<MerchantDetailListBean> = MutableLiveData()
    val merchantGoods: LiveData<MerchantDetailListBean>
        get() = _merchantGoods

    /**
     * Holds only the list from the most recent getGoodsList reply, whether it came from the food
     * or the shop branch.
     */
    private val _goodsList: MutableLiveData<List<MerchantDetailListGoodsBean>> = MutableLiveData()
    val goodsList: LiveData<List<MerchantDetailListGoodsBean>>
        get() = _goodsList

    /**
     * Merchant-level favourite status; product-level status from the same endpoint goes to
     * _goodsIsCollect instead, so the two results never overwrite each other.
     */
    private val _isCollect: MutableLiveData<CollectStatusBean> = MutableLiveData()
    val isCollect: LiveData<CollectStatusBean>
        get() = _isCollect

    private val _collect: MutableLiveData<CollectBean> = MutableLiveData()
    val collect: LiveData<CollectBean>
        get() = _collect

    private val _goodsDetail: MutableLiveData<MerchantDetailGoodsDetailBean> = MutableLiveData()
    val goodsDetail: LiveData<MerchantDetailGoodsDetailBean>
        get() = _goodsDetail

    private val _goodsIsCollect: MutableLiveData<CollectStatusBean> = MutableLiveData()
    val goodsIsCollect: LiveData<CollectStatusBean>
        get() = _goodsIsCollect

    private val _goodsCollect: MutableLiveData<CollectBean> = MutableLiveData()
    val goodsCollect: LiveData<CollectBean>
        get() = _goodsCollect

    /**
     * With an empty tableNum only MerchantId is sent; with tableNum "12" the body also carries
     * IsScanQR = true and TableNumber = "12".
     */
    fun getMerchantInfo(merchantId: String, tableNum: String) {
        val map = ParamMap()
            .putParam("MerchantId", merchantId)
        // A table number means the page was opened by scanning a table QR code
        if (tableNum.isNotEmpty()) {
            map.putParam("IsScanQR", true)
                .putParam("TableNumber", tableNum)
        }

        post("api/APP_Detail/AppMerchantInfo", map.getBody())
            .compose(Compose.any(MerchantDetailBean::class.java))
            .subscribe(object : ToastObserver<MerchantDetailBean>() {
                override fun success(t: MerchantDetailBean) {
                    // postValue may be called from any thread and delivers on the main thread; if
                    // two replies arrive before delivery, observers see only the later one.
                    _merchantInfo.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Unlike the other methods, this handler posts the Throwable itself rather
                    // than an integer.
                    httpError.postValue(e)
                }
            })
    }

    fun getMerchantSort(merchantId: String) {
        post("api/APP_Detail/APPGetMerchantProductClass",
            ParamMap().putParam("MerchantId", merchantId).getBody())
            .compose(Compose.any(MerchantDetailSortListBean::class.java))
            .subscribe(object : ToastObserver<MerchantDetailSortListBean>() {
                override fun success(t: MerchantDetailSortListBean) {
                    _merchantSort.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The integer identifies which request failed: the methods use the distinct
                    // values 2 through 10, one per request branch.
                    httpError.postValue(2)
                }
            })
    }

    /**
     * Fetches one category's goods for a merchant in a single request with no paging; for paged
     * lists use getGoodsList.
     */
    fun getMerchantGoods(merchantId: String, sortId: String) {
        post("api/Detail/MerchantInfo",
            ParamMap()
                .putParam("MerchantId", merchantId)
                .putParam("ProductCategoryId", sortId)
                .getBody())
            .compose(Compose.any(MerchantDetailListBean::class.java))
            .subscribe(object : ToastObserver<MerchantDetailListBean>() {
                override fun success(t: MerchantDetailListBean) {
                    _merchantGoods.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(3)
                }
            })
    }

    /**
     * isFood selects both the endpoint and the reply type, but both branches end in the same
     * _goodsList and the same count event; page is sent unchanged as pageIndex, with a fixed
     * pageSize of 20.
     */
    fun getGoodsList(isFood: Boolean, merchantId: String, sortId: String, page: Int) {
        val pageSize = 20
        if (isFood) {
            post("api/Food/Products",
                ParamMap()
                    .putParam("MerchantId", merchantId)
                    .putParam("ProductCategoryId", sortId)
                    .putParam("pageIndex", page)
                    .putParam("pageSize", pageSize)
                    .getBody())
                .compose(Compose.any(MerchantDetailListFoodBean::class.java))
                .subscribe(object : ToastObserver<MerchantDetailListFoodBean>() {
                    override fun success(t: MerchantDetailListFoodBean) {
                        // This replaces the previous value rather than appending, so for page 2
                        // observers receive only page 2's list and must merge pages themselves.
                        _goodsList.postValue(t.list)
                        // Only the unfiltered list reports the total count
                        if (sortId.isEmpty())
                        // Subscribers to the "MerchantDetailListNum" event receive the reply's
                        // count, not the size of the list just posted.
                        LiveEventBus.get<Any>("MerchantDetailListNum").post(t.count)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(4)
                    }
                })
        } else {
            // The shop endpoint receives the merchant id under the key "MerchanterId", while the
            // food endpoint uses "MerchantId".
            post("api/shopping/Products",
                ParamMap()
                    .putParam("MerchanterId", merchantId)
                    .putParam("ProductCategoryId", sortId)
                    .putParam("pageIndex", page)
                    .putParam("pageSize", pageSize)
                    .getBody())
                .compose(Compose.any(MerchantDetailListShopBean::class.java))
                .subscribe(object : ToastObserver<MerchantDetailListShopBean>() {
                    override fun success(t: MerchantDetailListShopBean) {
                        _goodsList.postValue(t.list)
                        // Only the unfiltered list reports the total count
                        if (sortId.isEmpty())
                        LiveEventBus.get<Any>("MerchantDetailListNum").post(t.count)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(5)
                    }
                })
        }
    }

    /**
     * Sent as a get request, with the map passed directly instead of through getBody and with
     * lower-case itemID and itemType keys.
     */
    fun getIsCollect(id: String, type: Int) {
        get("api/APP_User/FavoriteItemStatus",
            ParamMap().putParam("itemID", id)
                .putParam("itemType", type))
            .compose(Compose.any(CollectStatusBean::class.java))
            .subscribe(object : ToastObserver<CollectStatusBean>() {
                override fun success(t: CollectStatusBean) {
                    _isCollect.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(6)
                }
            })
    }

    /**
     * Sends an UpdateFavorite request for the merchant and posts the reply to collect; it differs
     * from getGoodsCollect only by CategoryType 3 instead of 2 and by the LiveData it fills.
     */
    fun getCollect(id: String, type: Int) {
        post("api/APP_User/UpdateFavorite",
            ParamMap().putParam("ItemID", id)
                .putParam("ItemType", type)
                .putParam("CategoryType", 3)
                .getBody())
            .compose(Compose.any(CollectBean::class.java))
            .subscribe(object : ToastObserver<CollectBean>() {
                override fun success(t: CollectBean) {
                    _collect.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(7)
                }
            })
    }

    /**
     * The endpoint depends on isFood, but both replies are parsed into the same
     * MerchantDetailGoodsDetailBean.
     */
    fun getGoodsDetail(isFood: Boolean, goodsId: String) {
        post(if (isFood)
            "api/Food/GetMerchanterGoodInfo"
        else
            "api/shopping/GetMerchanterGoodInfo",
            ParamMap().putParam("ProductId", goodsId)
                .getBody())
            .compose(Compose.any(MerchantDetailGoodsDetailBean::class.java))
            .subscribe(object : ToastObserver<MerchantDetailGoodsDetailBean>() {
                override fun success(t: MerchantDetailGoodsDetailBean) {
                    _goodsDetail.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(8)
                }
            })
    }

    /**
     * Same request as getIsCollect, but the result goes to _goodsIsCollect so a product's status
     * does not replace the merchant's.
     */
    fun getGoodsIsCollect(id: String, type: Int) {
        get("api/APP_User/FavoriteItemStatus",
            ParamMap().putParam("itemID", id)
                .putParam("itemType", type))
            .compose(Compose.any(CollectStatusBean::class.java))
            .subscribe(object : ToastObserver<CollectStatusBean>() {
                override fun success(t: CollectStatusBean) {
                    _goodsIsCollect.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(9)
                }
            })
    }

    /**
     * Same UpdateFavorite request as getCollect but with CategoryType 2, and the reply goes to
     * _goodsCollect.
     */
    fun getGoodsCollect(id: String, type: Int) {
        post("api/APP_User/UpdateFavorite",
            ParamMap().putParam("ItemID", id)
                .putParam("ItemType", type)
                .putParam("CategoryType", 2)
                .getBody())
            .compose(Compose.any(CollectBean::class.java))
            .subscribe(object : ToastObserver<CollectBean>() {
                override fun success(t: CollectBean) {
                    _goodsCollect.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(10)
                }
            })
    }
}
