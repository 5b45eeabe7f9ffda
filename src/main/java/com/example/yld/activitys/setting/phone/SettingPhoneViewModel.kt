/*
 * Backs the phone-number settings screens. Each request method picks a user or merchant endpoint
 * from YLDUtil.userType (0 selects the user endpoints, any other value the merchant ones), builds
 * its parameters with ParamMap, applies Compose.normal() and subscribes a ToastObserver. A success
 * pushes the server's string into that step's private MutableLiveData, which screens read through
 * a same-named getter with no arguments or, for the old-phone code, through the public
 * verifyOldCode property. Every failure runs ToastObserver's own handling and then posts 1 to the
 * shared httpError LiveData. The steps come in pairs: first fetch a code, then submit that code
 * with a phone number, or with a password when binding.
 */
package com.example.yld.activitys.setting.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.views.YLDUtil
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class SettingPhoneViewModel : BaseViewModel() {

    /**
     * ======================================================================
     * 绑定手机号，获取验证码
     */
    private val _bindVerifyCode = MutableLiveData<String>()
    /**
     * Read-only view of _bindVerifyCode. It stays private and is handed out only by the
     * no-argument getBindVerifyCode() overload, so callers cannot post into it.
     */
    private val bindVerifyCode: LiveData<String> = _bindVerifyCode
    /**
     * Requests a bind code for phone, sent as UserPhoneNO in the body built by getBody. The number
     * is not checked here, so an empty string is sent as it is.
     */
    fun getBindVerifyCode(phone: String) {
        post(
            url = if (YLDUtil.userType == 0) "api/User/SendUserThird" else "api/Merchant/SendMerchantThird",
            params = getBody(ParamMap().putParam("UserPhoneNO", phone))
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    // postValue can be called from any thread and delivers on the main thread. If
                    // several successes arrive before delivery, observers see only the last
                    // string.
                    _bindVerifyCode.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // super.onError runs first, so ToastObserver's own error handling still takes
                    // place before the shared flag is raised.
                    super.onError(e)
                    // httpError is shared by every request in this class, so the value 1 does not
                    // tell observers which step failed.
                    httpError.postValue(1)
                }

            })
    }

    /**
     * This overload has no arguments: it only returns the LiveData and starts no request, unlike
     * getBindVerifyCode(phone).
     */
    fun getBindVerifyCode() = bindVerifyCode


    /**
     * ======================================================================
     * 绑定手机号
     */
    private val _bindPhone = MutableLiveData<String>()
    private val bindPhone: LiveData<String> = _bindPhone
    /**
     * Submits the binding to the user or merchant improve-information endpoint. It sends the
     * phone, the code the user received under the key ValidCode, and the password under the key
     * User_PWD.
     */
    fun getBindPhone(phone: String, code: String, pwd: String) {
        post(
            url = if (YLDUtil.userType == 0) "api/User/ImproveUserinformation" else "api/Merchant/ImproveMerchantinformation",
            params = getBody(
                ParamMap()
                    .putParam("UserPhoneNO", phone)
                    .putParam("ValidCode", code)
                    .putParam("User_PWD", pwd)
            )
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _bindPhone.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }

            })
    }

    fun getBindPhone() = bindPhone


    /**
     * ======================================================================
     * 验证原手机号：获取验证码
     */
    private val _verifyOldCode = MutableLiveData<String>()
    /**
     * Unlike the other results, this one is a public property and has no getter overload.
     */
    val verifyOldCode: LiveData<String> = _verifyOldCode
    fun getVerifyOldCode() {
        // The two account types differ in more than the URL here. User accounts use get() and
        // merchant accounts use post(), neither sends parameters, and the empty ParamMap is passed
        // directly instead of through getBody.
        if (YLDUtil.userType == 0) {
            get(
                url = "api/User/UserEditPhoneNOSendVerifyCode",
                params = ParamMap()
            ).compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _verifyOldCode.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            post(
                url = "api/Merchant/SendChangeTelPhoneVerifyCode",
                params = ParamMap()
            ).compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _verifyOldCode.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }


    /**
     * ======================================================================
     * 验证原手机号
     */
    private val _verifyOldPhone = MutableLiveData<String>()
    private val verifyOldPhone: LiveData<String> = _verifyOldPhone
    /**
     * Checks the code sent to the current number. Both account types send it under the key
     * VerifyCode.
     */
    fun getVerifyOldPhone(code: String) {
        post(
            url = if (YLDUtil.userType == 0) "api/User/UserEditPhoneNOVerify" else "api/Merchant/VerifyChangeTelPhone",
            params = getBody(ParamMap()
                .putParam("VerifyCode", code))
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _verifyOldPhone.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    fun getVerifyOldPhone() = verifyOldPhone


    /**
     * ======================================================================
     * 设置新手机：获取新手机验证码
     */
    private val _verifyNewCode = MutableLiveData<String>()
    private val verifyNewCode: LiveData<String> = _verifyNewCode
    fun getVerifyNewCode(phone: String) {
        // The code branches here instead of choosing the URL inline because the key for the new
        // number differs: PhoneNO for users and NewPhone for merchants.
        if (YLDUtil.userType == 0) {
            post(
                url = "api/User/UserEditPhoneNOSendVerifyCodeAgain",
                params = getBody(
                    ParamMap()
                        .putParam("PhoneNO", phone)
                )
            ).compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _verifyNewCode.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            post(
                url = "api/Merchant/SendChangeTelPhoneNewPhoneVerifyCode",
                params = getBody(
                    ParamMap()
                    .putParam("NewPhone", phone))
            )
                .compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _verifyNewCode.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    fun getVerifyNewCode() = verifyNewCode


    /**
     * ======================================================================
     * 更换新手机号
     */
    private val _changePhone = MutableLiveData<String>()
    private val changePhone: LiveData<String> = _changePhone
    /**
     * Last step of a number change: sends the new phone and its code. The phone key is spelled
     * PhoneNo for users and NewPhone for merchants, and the code always goes under VerifyCode.
     */
    fun getChangePhone(phone: String, code: String) {
        if (YLDUtil.userType == 0) {
            post(
                url = "api/User/UserEditPhoneNOVerifyAgain",
                params = getBody(
                    ParamMap()
                        .putParam("PhoneNo", phone)
                        .putParam("VerifyCode", code)
                )
            ).compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _changePhone.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            post(
                url = "api/Merchant/ChangeMerchantTelPhone",
                params = getBody(ParamMap()
                    .putParam("NewPhone", phone)
                    .putParam("VerifyCode", code))
            ).compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _changePhone.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }

    }

    /**
     * Returns the result LiveData of getChangePhone(phone, code) and sends nothing.
     */
    fun getChangePhone() = changePhone


}
