/*
 * Loads the registration agreement, sends a registration verification code and submits a
 * registration. Each request is routed by userType: 0 selects the user endpoints and field names,
 * and any other value selects the merchant ones. Successful results are posted to a LiveData that
 * the screen observes. Every failure runs the base observer's error handling and then posts 1 to
 * the shared httpError stream. The code enforces no call order, although the screen presumably
 * requests a code before registering.
 */
package com.example.yld.activitys.setting.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.yld.beans.SettingRegisterBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class SettingRegisterViewModel : BaseViewModel() {

    /**
     * The private mutable holder is written only in this class, and screens observe it through the
     * read-only agreement property.
     */
    private val _agreement = MutableLiveData<SettingRegisterBean>()
    val agreement: LiveData<SettingRegisterBean> = _agreement
    /**
     * Only userType 0 selects the user agreement endpoint, so 1, 2 or -1 all fetch the merchant
     * agreement.
     */
    fun getAgreement(userType: Int) {
        get(
            if (userType == 0) "api/LoginRegister/GetUserAgreement" else "api/LoginRegister/GetMerchantAgreement", ParamMap()
        ).compose(Compose.any(SettingRegisterBean::class.java))
            .subscribe(object : ToastObserver<SettingRegisterBean>() {
                override fun success(t: SettingRegisterBean) {
                    // postValue is used because the callback may arrive off the main thread; if
                    // several values are posted before the main thread runs, observers receive
                    // only the last one.
                    _agreement.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // All requests in this class post the same value 1, so an httpError observer
                    // cannot tell which call failed.
                    httpError.postValue(1)
                }
            })
    }

    private val _verifyCode = MutableLiveData<String>()
    val verifyCode: LiveData<String> = _verifyCode
    /**
     * Both branches feed the same verifyCode LiveData and differ only in endpoint and phone field
     * name ("UserPhoneNO" versus "phone").
     */
    fun getVerifyCode(userType: Int, phone: String) {
        if (userType == 0) {
            post(
                "api/LoginRegister/SendRegistCode",
                ParamMap().putParam("UserPhoneNO", phone).getBody()
            )
                .compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _verifyCode.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            post(
                "api/LoginRegister/M_SendRegistCode",
                ParamMap().putParam("phone", phone).getBody()
            )
                .compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _verifyCode.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    private val _register = MutableLiveData<String>()
    val register: LiveData<String> = _register
    /**
     * The name argument is sent only in the merchant branch, so the user branch ignores it.
     */
    fun getRegister(userType: Int, phone: String, code: String, pwd: String, invite: String, name: String) {
        if (userType == 0) {
            post(
                "api/LoginRegister/AddUser",
                ParamMap().putParam("UserPhoneNO", phone)
                    .putParam("ValidCode", code)
                    .putParam("User_PWD", pwd)
                    .putParam("UserInviter", invite).getBody()
            ).compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _register.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            // Merchant registration uses its own field names and adds "Name", but success is still
            // posted to the same register LiveData as user registration.
            post(
                "api/LoginRegister/ADDMerchanter",
                ParamMap().putParam("phone", phone)
                    .putParam("verificationCode", code)
                    .putParam("PWD", pwd)
                    .putParam("inviter", invite)
                    .putParam("Name", name).getBody()
            ).compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _register.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }
}
