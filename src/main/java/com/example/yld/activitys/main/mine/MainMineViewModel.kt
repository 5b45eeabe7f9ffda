/*
 * Loads account data for the mine screen: message count, profile, promotions, merchant orders, the
 * sign-in result and Taobao/PDD links. Each getX method sends one request through the inherited
 * get or post, maps the response with Compose, and posts the result into its own private
 * MutableLiveData. The UI reads each result through a read-only LiveData twin. Failures first go
 * through ToastObserver's own handling and then set the shared httpError to 1. YLDUtil.userType
 * chooses between User and Merchant endpoints for the message count and the profile. Taobao
 * binding is a chain: getTaoLogin makes sure there is an Alibc login, then getTaoLink fetches the
 * authorisation link.
 */
package com.example.yld.activitys.main.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.alibclogin.AlibcLogin
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy
import com.example.yld.beans.MainMineMsgNumBean
import com.example.yld.beans.MainMineSellerInfoBean
import com.example.yld.beans.MainMineUserInfoBean
import com.example.yld.beans.MainMineUserPromotionsBean
import com.example.yld.beans.MainMineUserSignBean
import com.example.yld.beans.TaobaoLinkBean
import com.example.yld.views.YLDUtil
import com.orhanobut.logger.Logger
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class MainMineViewModel : BaseViewModel() {

    /**
     * Backing stream for msgNum; both branches of getMsgNum feed it, so observers cannot tell
     * which endpoint answered.
     */
    private val _msgNum = MutableLiveData<MainMineMsgNumBean>()
    val msgNum: LiveData<MainMineMsgNumBean> = _msgNum

    fun getMsgNum() {
        // A userType of 0 asks the User endpoint with status 0; any other value asks the Merchant
        // endpoint with no parameters. Both decode to the same MainMineMsgNumBean.
        if (YLDUtil.userType == 0) {
            get("api/User/UserMessageCount", ParamMap().putParam("status", 0))
                .compose(Compose.any(MainMineMsgNumBean::class.java))
                .subscribe(object : ToastObserver<MainMineMsgNumBean>() {
                    override fun success(t: MainMineMsgNumBean) {
                        // postValue is used rather than setValue because this callback may run off
                        // the main thread; LiveData delivers the latest value on the main thread.
                        _msgNum.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        // Calling super keeps ToastObserver's error handling, then httpError lets
                        // the UI react to the failure as well.
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            get("api/Merchant/MerchantMessageCount", ParamMap())
                .compose(Compose.any(MainMineMsgNumBean::class.java))
                .subscribe(object : ToastObserver<MainMineMsgNumBean>() {
                    override fun success(t: MainMineMsgNumBean) {
                        _msgNum.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    private val _userInfo = MutableLiveData<MainMineUserInfoBean>()
    val userInfo: LiveData<MainMineUserInfoBean> = _userInfo
    /**
     * Each getUserInfo call updates only one of userInfo and sellerInfo, chosen by userType, so
     * observers of the other keep their previous value or none.
     */
    private val _sellerInfo = MutableLiveData<MainMineSellerInfoBean>()
    val sellerInfo: LiveData<MainMineSellerInfoBean> = _sellerInfo

    fun getUserInfo() {
        if (YLDUtil.userType == 0) {
            get("api/User/GetUserInfo", ParamMap())
                .compose(Compose.any(MainMineUserInfoBean::class.java))
                .subscribe(object : ToastObserver<MainMineUserInfoBean>() {
                    override fun success(t: MainMineUserInfoBean) {
                        _userInfo.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            // The merchant profile uses POST while the user profile uses GET, and it decodes to a
            // different bean.
            post("api/Merchant/MerchanterMerchanter", ParamMap())
                .compose(Compose.any(MainMineSellerInfoBean::class.java))
                .subscribe(object : ToastObserver<MainMineSellerInfoBean>() {
                    override fun success(t: MainMineSellerInfoBean) {
                        _sellerInfo.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    private val _userPromotions = MutableLiveData<MainMineUserPromotionsBean>()
    val userPromotions: LiveData<MainMineUserPromotionsBean> = _userPromotions

    fun getUserPromotions() {
        get("api/User/ActivityMessage", ParamMap().putParam("status", 0))
            .compose(Compose.any(MainMineUserPromotionsBean::class.java))
            .subscribe(object : ToastObserver<MainMineUserPromotionsBean>() {
                override fun success(t: MainMineUserPromotionsBean) {
                    _userPromotions.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    private val _sellerOrder = MutableLiveData<String>()
    val sellerOrder: LiveData<String> = _sellerOrder

    fun getSellerOrder() {
        // Compose.normal paired with ToastObserver<String> passes the result on as a plain String
        // rather than a bean.
        post("api/Merchant/MerchantOrderListRealtime", ParamMap())
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _sellerOrder.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    private val _signIn = MutableLiveData<MainMineUserSignBean>()
    val signIn: LiveData<MainMineUserSignBean> = _signIn

    /**
     * Sends the check-in request with no parameters and posts the decoded MainMineUserSignBean to
     * signIn.
     */
    fun getSignIn() {
        get("api/APP_User/APPUserCheckIn", ParamMap())
            .compose(Compose.any(MainMineUserSignBean::class.java))
            .subscribe(object : ToastObserver<MainMineUserSignBean>() {
                override fun success(t: MainMineUserSignBean) {
                    _signIn.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * Carries only failure messages from the Taobao login; a successful login shows up instead as
     * a new taoLink value.
     */
    private val _taoLogin = MutableLiveData<String>()
    val taoLogin: LiveData<String> = _taoLogin
    /**
     * Fetched lazily on the first getTaoLogin call and reused on later calls.
     */
    private var alibcLogin: IAlibcLoginProxy? = null

    fun getTaoLogin() {
        if (alibcLogin == null) {
            alibcLogin = AlibcLogin.getInstance()
        }
        alibcLogin?.let {
            // If the user is already logged in, the login UI is skipped and the link request runs
            // at once. Otherwise showLogin runs first, and getTaoLink follows only on onSuccess.
            if (it.isLogin) {
                getTaoLink()
            } else {
                it.showLogin(object : AlibcLoginCallback {
                    override fun onSuccess(p0: String?, p1: String?) {
                        getTaoLink()
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        // Falls back to a fixed Chinese message when the SDK gives no msg, so
                        // observers never receive null.
                        _taoLogin.postValue(msg ?: "淘宝登录失败")
                    }

                })
            }
        }
    }

    private val _taoLink = MutableLiveData<TaobaoLinkBean>()
    val taoLink: LiveData<TaobaoLinkBean> = _taoLink

    /**
     * Public so it can be called directly, but getTaoLogin also calls it after the Alibc login
     * check.
     */
    fun getTaoLink() {
        get("api/Taobao/GetTBAuthorizationLink", ParamMap())
            .compose(Compose.any(TaobaoLinkBean::class.java))
            .subscribe(object : ToastObserver<TaobaoLinkBean>() {
                override fun success(t: TaobaoLinkBean) {
                    _taoLink.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    private val _taoUnbind = MutableLiveData<String>()
    val taoUnbind: LiveData<String> = _taoUnbind

    fun getTaoUnbind() {
        // The local Alibc logout and the server-side CancelAuthorization request start together
        // and do not wait on each other. Only the server result reaches taoUnbind; the logout
        // outcome is just logged.
        AlibcLogin.getInstance().logout(object : AlibcLoginCallback {
            override fun onSuccess(p0: String?, p1: String?) {
                Logger.e("退出登录成功")
            }

            override fun onFailure(p0: Int, p1: String?) {
                Logger.e("退出登录失败")
            }

        })


        get(
            "api/APP_Taobao/CancelAuthorization",
            ParamMap().putParam("platformType", 2)
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _taoUnbind.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    private val _pddLink = MutableLiveData<TaobaoLinkBean>()
    val pddLink: LiveData<TaobaoLinkBean> = _pddLink

    /**
     * Reuses TaobaoLinkBean for the PDD response and publishes it on its own pddLink stream,
     * separate from taoLink.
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
