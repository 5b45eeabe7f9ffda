/*
 * Backs the goods detail screen with network calls whose results each land in their own private
 * MutableLiveData, exposed to the screen as a read-only LiveData. Every request goes through the
 * BaseViewModel get or post helper, is parsed by Compose.any into a bean class, and is received by
 * a ToastObserver. On success the bean is posted to its LiveData. On error the observer's default
 * handling runs first, and then the shared httpError is set to 1. getTaoLogin is the one method
 * that does more than a request: it checks the Alibc login state and only reaches getTaoLink once
 * the user is logged in. postValue is used throughout, so results can be delivered from whatever
 * thread the callbacks run on.
 */
package com.example.yld.activitys.goods.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.alibclogin.AlibcLogin
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy
import com.example.yld.beans.CollectBean
import com.example.yld.beans.CollectStatusBean
import com.example.yld.beans.TaobaoLinkBean
import com.example.yld.beans.TaobaoShowBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class GoodsDetailViewModel : BaseViewModel() {
    private val _isCollect = MutableLiveData<CollectStatusBean>()

    val isCollect: LiveData<CollectStatusBean> = _isCollect


    private val _collect = MutableLiveData<CollectBean>()

    val collect: LiveData<CollectBean> = _collect


    private val _taobaoShow = MutableLiveData<TaobaoShowBean>()

    val taobaoShow: LiveData<TaobaoShowBean> = _taobaoShow

    private val _taoLogin = MutableLiveData<String>()

    val taoLogin: LiveData<String> = _taoLogin

    /**
     * Left null until the first getTaoLogin call, which fills it from AlibcLogin.getInstance();
     * later calls reuse the same instance.
     */
    private var alibcLogin: IAlibcLoginProxy? = null

    private val _taobaoLink = MutableLiveData<TaobaoLinkBean>()

    val taobaoLink: LiveData<TaobaoLinkBean> = _taobaoLink

    private val _pddLink = MutableLiveData<TaobaoLinkBean>()

    val pddLink: LiveData<TaobaoLinkBean> = _pddLink


    /**
     * The item id and type go as query parameters named itemID and itemType, and the returned
     * status is posted to isCollect.
     */
    fun getIsCollect(id: String, type: String) {
        get(
            "api/APP_User/FavoriteItemStatus", ParamMap()
                .putParam("itemID", id)
                .putParam("itemType", type)
        )
            .compose(Compose.any(CollectStatusBean::class.java))
            .subscribe(object : ToastObserver<CollectStatusBean>() {
                override fun success(t: CollectStatusBean) {
                    _isCollect.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // httpError comes from BaseViewModel, and every request in this class posts
                    // the same value 1 to it, so observers cannot tell from it which call failed.
                    httpError.postValue(1)
                }
            })
    }

    /**
     * Unlike getIsCollect, this sends its parameters in a request body built by getBody, with
     * capitalised keys and CategoryType fixed at 1, and posts the reply to collect.
     */
    fun getCollect(id: String, type: String) {
        post(
            "api/APP_User/UpdateFavorite", getBody(
                ParamMap()
                    .putParam("ItemID", id)
                    .putParam("ItemType", type)
                    .putParam("CategoryType", 1)
            )
        )
            .compose(Compose.any(CollectBean::class.java))
            .subscribe(object : ToastObserver<CollectBean>() {
                override fun success(t: CollectBean) {
                    _collect.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * /api/Taobao/GetUserIsKeepOnRecordTB
     * 是否显示授权淘宝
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

    /**
     * 已登录淘宝时直接获取授权链接，未登录时弹出淘宝登录界面，登录成功后再获取
     */
    fun getTaoLogin() {
        if (alibcLogin == null) {
            alibcLogin = AlibcLogin.getInstance()
        }
        alibcLogin?.run {
            // When a session already exists, no login UI is shown and the link request starts at
            // once.
            if (isLogin) {
                getTaoLink()
            } else {
                showLogin(object : AlibcLoginCallback {
                    // Both string arguments are ignored; a successful login only triggers the same
                    // getTaoLink request as the already-logged-in path.
                    override fun onSuccess(p0: String?, p1: String?) {
                        getTaoLink()
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        // A null message is replaced with a fixed fallback, so taoLogin observers
                        // always receive a non-null string.
                        _taoLogin.postValue(msg ?: "淘宝登录失败")
                    }
                })
            }
        }
    }

    /**
     * Public so the screen can call it directly, but getTaoLogin also calls it, and only after a
     * login is confirmed.
     */
    fun getTaoLink() {
        get("api/Taobao/GetTBAuthorizationLink", ParamMap())
            .compose(Compose.any(TaobaoLinkBean::class.java))
            .subscribe(object : ToastObserver<TaobaoLinkBean>() {
                override fun success(t: TaobaoLinkBean) {
                    _taobaoLink.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }
    /**
     * Parses the reply as TaobaoLinkBean too, yet posts it to pddLink, so observers of taobaoLink
     * are not triggered by it.
     */
    fun getPddLink() {
        get("api/PDD/UserKeepOnRecord", ParamMap())
            .compose(Compose.any(TaobaoLinkBean::class.java))
            .subscribe(object : ToastObserver<TaobaoLinkBean>() {
                override fun success(t: TaobaoLinkBean) {
                    _pddLink.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }
}
