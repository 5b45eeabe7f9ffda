/*
 * Fetches the top categories, the goods under them and the user's authorization status from the
 * server, using PDD endpoints when type is 1 and Taobao endpoints for any other value. Each
 * request is subscribed with a ToastObserver. On success it posts the parsed result into a private
 * MutableLiveData that is exposed read-only. On error it posts 1 to httpError. The three requests
 * share no state and may be made in any order.
 */
package com.example.yld.activitys.goods.classify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.GoodsClassifyBean
import com.example.yld.beans.GoodsClassifyGoodsBean
import com.example.yld.beans.GoodsClassifyGoodsListBean
import com.example.yld.beans.GoodsClassifyItemBean
import com.example.yld.beans.TaobaoShowBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

/**
 * 分类ViewModel
 */
class GoodsClassifyViewModel : BaseViewModel() {

    /**
     * Both branches of getClassify write here, so observers get the same item type whichever
     * platform was asked.
     */
    private val _classify = MutableLiveData<List<GoodsClassifyItemBean>>()
    val classify: LiveData<List<GoodsClassifyItemBean>> = _classify

    /**
     * Written by either branch of getClassifyGoods.
     */
    private val _classifyGoods = MutableLiveData<List<GoodsClassifyGoodsListBean>>()
    val classifyGoods: LiveData<List<GoodsClassifyGoodsListBean>> = _classifyGoods

    /**
     * Holds the status from getAuthorize for both platforms.
     */
    private val _authorize = MutableLiveData<TaobaoShowBean>()
    val authorize: LiveData<TaobaoShowBean> = _authorize

    /**
     * 获取大分类
     */
    fun getClassify(type: Int) {
        // For type 1 the code sends a POST with pageSize 100, and the response is an object that
        // wraps the list. Any other type sends a GET with no parameters, and the response is a
        // bare array.
        if (type == 1) {
            post("api/APP_PDD/AppGetTopCats", getBody(ParamMap().putParam("pageSize", 100)))
                .compose(Compose.any(GoodsClassifyBean::class.java))
                .subscribe(object : ToastObserver<GoodsClassifyBean>() {
                    override fun success(t: GoodsClassifyBean) {
                        // Only the wrapper's list is published. postValue can be called from any
                        // thread, not just the main one.
                        _classify.postValue(t.list)
                    }

                    override fun onError(e: Throwable) {
                        // The parent's error handling runs first, then httpError is set.
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            get("api/Taobao/GetClass", ParamMap())
                .compose(Compose.array(GoodsClassifyItemBean::class.java))
                .subscribe(object : ToastObserver<List<GoodsClassifyItemBean>>() {
                    override fun success(t: List<GoodsClassifyItemBean>) {
                        _classify.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    /**
     * 获取大分类下的商品
     */
    fun getClassifyGoods(type: Int) {
        // Same split as getClassify: PDD answers with a wrapper object holding the list, and
        // Taobao with a bare array of the same item type.
        if (type == 1) {
            get("api/PDD/GetrecommendCatGoods", ParamMap())
                .compose(Compose.any(GoodsClassifyGoodsBean::class.java))
                .subscribe(object : ToastObserver<GoodsClassifyGoodsBean>() {
                    override fun success(t: GoodsClassifyGoodsBean) {
                        _classifyGoods.postValue(t.list)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            get("api/Taobao/GetClassMaterial", ParamMap())
                .compose(Compose.array(GoodsClassifyGoodsListBean::class.java))
                .subscribe(object : ToastObserver<List<GoodsClassifyGoodsListBean>>() {
                    override fun success(t: List<GoodsClassifyGoodsListBean>) {
                        _classifyGoods.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    /**
     * 获取授权
     */
    fun getAuthorize(type: Int) {
        get(if (type == 1) "api/PDD/GetUserIsKeepOnRecord" else "api/Taobao/GetUserIsKeepOnRecordTB", ParamMap())
            .compose(Compose.any(TaobaoShowBean::class.java))
            .subscribe(object : ToastObserver<TaobaoShowBean>() {
                // Both endpoints are parsed into TaobaoShowBean, so the PDD status is read through
                // the same type.
                override fun success(t: TaobaoShowBean) {
                    _authorize.postValue(t)
                }

                // Unlike a success, a failure leaves authorize unchanged and only sets httpError.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }
}
