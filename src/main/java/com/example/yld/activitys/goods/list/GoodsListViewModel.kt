/*
 * Fetches the category list and one page of a category's goods over HTTP, and publishes each
 * result through LiveData that the fragment observes. The type argument picks one of two server
 * endpoints for each request. getSortGoods turns both goods answers into GoodsListGoodsBean, so
 * observers of sortGoods see a single shape. Each getSortGoods call takes a number from
 * sortGoodsCall, and its callbacks publish only if that number is still the latest. Errors are
 * reported by posting 1 to httpError after ToastObserver's own onError runs.
 */
package com.example.yld.activitys.goods.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.yld.beans.GoodsListGoodsBean
import com.example.yld.beans.GoodsListGoodsBean1
import com.example.yld.beans.GoodsListGoodsItemBean
import com.example.yld.beans.GoodsListSortBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class GoodsListViewModel : BaseViewModel() {

    //分类列表
    private val _goodsSorts = MutableLiveData<GoodsListSortBean>()
    /**
     * These are read-only views of the private MutableLiveData, so only this class posts to them.
     */
    val goodsSorts: LiveData<GoodsListSortBean> = _goodsSorts

    //分类下的商品
    private val _sortGoods = MutableLiveData<GoodsListGoodsBean>()
    val sortGoods: LiveData<GoodsListGoodsBean> = _sortGoods

    // Only the latest getSortGoods call's answer or error is passed on: a load-more still pending
    // when the list restarts at page 1 is dropped.
    @Volatile
    private var sortGoodsCall = 0

    fun getGoodsSorts(type: String) {
        // Type "1" uses one category endpoint and any other value uses the other; both ask for
        // page 1 with up to 100 categories.
        post(
            when (type) {
                "1" -> {
                    "api/APP_PDD/AppGetTopCats"
                }
                else -> {
                    "api/APP_Taobao/GetAppClassNoPic"
                }
            },
            getBody(
                ParamMap()
                    .putParam("pageIndex", 1)
                    .putParam("pageSize", 100)
            )
        )
            .compose(Compose.any(GoodsListSortBean::class.java))
            .subscribe(object : ToastObserver<GoodsListSortBean>() {
                override fun success(t: GoodsListSortBean) {
                    // postValue hands the value to the main thread, so it can be called from
                    // whichever thread delivers the answer.
                    _goodsSorts.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Failures of the category request are not filtered by sortGoodsCall.
                    httpError.postValue(1)
                }
            })
    }

    fun getSortGoods(type: String, id: String, sort: Int, page: Int, keyword: String = "") {
        // The number is taken before the request goes out: if a load-more gets 5 and a refresh
        // then gets 6, the late page-5 answer compares 5 with 6 and is dropped.
        val call = ++sortGoodsCall
        // Both branches ask for 20 goods per page, but each endpoint takes the category id under a
        // different key.
        if (type == "1") {
            post(
                "api/PDD/GerPageList",
                getBody(
                    ParamMap()
                        .putParam("Catid", id)
                        .putParam("sort", sort)
                        .putParam("pageIndex", page)
                        .putParam("pageSize", 20)
                        .putParam("keyword", keyword)
                )
            )
                .compose(Compose.any(GoodsListGoodsBean::class.java))
                .subscribe(object : ToastObserver<GoodsListGoodsBean>() {
                    override fun success(t: GoodsListGoodsBean) {
                        // The first endpoint already answers with GoodsListGoodsBean, so the
                        // answer is posted unchanged.
                        if (call == sortGoodsCall) _sortGoods.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A stale error is dropped as well, so it cannot make the fragment's
                        // httpError roll back page for a newer request.
                        if (call == sortGoodsCall) httpError.postValue(1)
                    }
                })
        } else {
            post(
                "api/Taobao/optimusByPager",
                getBody(
                    ParamMap()
                        .putParam("category_id", id)
                        .putParam("sort", sort)
                        .putParam("pageIndex", page)
                        .putParam("pageSize", 20)
                        .putParam("keyword", keyword)
                )
            ).compose(Compose.any(GoodsListGoodsBean1::class.java))
                .subscribe(object : ToastObserver<GoodsListGoodsBean1>() {
                    override fun success(t: GoodsListGoodsBean1) {
                        // The second endpoint's items are copied field by field into
                        // GoodsListGoodsItemBean and its count is kept, giving the fragment the
                        // same type as the first branch. A null or empty list becomes an empty
                        // list, which the fragment treats as no goods.
                        if (call == sortGoodsCall) _sortGoods.postValue(
                            GoodsListGoodsBean(
                                t.count,
                                mutableListOf<GoodsListGoodsItemBean>().apply {
                                    if (!t.list.isNullOrEmpty()) {
                                        t.list?.forEach {
                                            add(
                                                GoodsListGoodsItemBean(
                                                    it.clickURL,
                                                    it.ID,
                                                    it.merchantName,
                                                    it.logo,
                                                    it.picurl,
                                                    it.price,
                                                    it.titleA,
                                                    it.tieleB,
                                                    it.type
                                                )
                                            )
                                        }
                                    }
                                }
                            )
                        )
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Same rule as the first branch: only the latest call's error reaches
                        // httpError.
                        if (call == sortGoodsCall) httpError.postValue(1)
                    }
                })
        }
    }
}
