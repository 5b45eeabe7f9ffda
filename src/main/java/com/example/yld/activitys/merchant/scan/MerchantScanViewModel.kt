/*
 * Runs three independent merchant HTTP requests. Each one's success result goes into its own
 * private MutableLiveData, which is exposed read-only. Values are set with postValue, so the
 * requests may finish on any thread and observers still get them on the main thread. On failure,
 * each one lets ToastObserver's default handling run and then posts 1 to the inherited httpError.
 * Apart from httpError, the methods share no state, so each can be called on its own.
 */
package com.example.yld.activitys.merchant.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.MainMineSellerInfoBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class MerchantScanViewModel : BaseViewModel() {

    // 用户基本信息
    private val _userInfo = MutableLiveData<MainMineSellerInfoBean>()
    val userInfo: LiveData<MainMineSellerInfoBean> = _userInfo

    fun getUserInfo() {
        // This POST sends an empty ParamMap. Compose.any maps the response to a
        // MainMineSellerInfoBean.
        post("api/Merchant/MerchanterMerchanter", ParamMap())
            .compose(
                Compose.any(MainMineSellerInfoBean::class.java)
            )
            .subscribe(
                object : ToastObserver<MainMineSellerInfoBean>() {
                    override fun success(t: MainMineSellerInfoBean) {
                        _userInfo.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        // super.onError is called first, so the base observer's handling runs
                        // before the shared error flag is posted.
                        super.onError(e)
                        httpError.postValue(1)
                    }
                }
            )
    }

    // 获取现金1块钱兑换多少积分
    private val _goodsIntegral = MutableLiveData<Int>()
    val goodsIntegral: LiveData<Int> = _goodsIntegral
    /**
     * This is a GET with no parameters. The response is converted with Compose.any to a plain Int
     * and republished unchanged.
     */
    fun getGoodsIntegral() {
        get("api/Merchant/RmbExchangeRate", ParamMap())
            .compose(
                Compose.any(Int::class.java)
            )
            .subscribe(
                object : ToastObserver<Int>() {
                    override fun success(t: Int) {
                        _goodsIntegral.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                }
            )
    }

    // 送出积分
    private val _sendIntegral = MutableLiveData<String>()
    val sendIntegral: LiveData<String> = _sendIntegral
    /**
     * The card argument is sent under the Mobile key and reward under the Rate key. All three
     * values are passed on as strings, with no parsing or checks here.
     */
    fun getSendIntegral(card: String, money: String, reward: String) {
        post(
            "api/Merchant/ReturnUserIntegrals", getBody(
                ParamMap()
                    .putParam("Mobile", card)
                    .putParam("SpendMoney", money)
                    .putParam("Rate", reward)
            )
        )
            .compose(
                Compose.normal()
            )
            .subscribe(
                object : ToastObserver<String>() {
                    // Compose.normal() decides what the String is. It is posted as-is to
                    // sendIntegral.
                    override fun success(t: String) {
                        _sendIntegral.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                }
            )
    }

}
