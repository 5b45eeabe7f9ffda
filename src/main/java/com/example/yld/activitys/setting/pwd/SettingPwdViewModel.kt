/*
 * Runs the network calls behind the password screens: looking up an account for a reset, sending a
 * reset verification code, resetting the password, and, for the current user, sending a change
 * code and changing the password. Each public method picks a consumer or merchant endpoint, sends
 * the request through the base class's post or get, and on success posts the parsed result into
 * its own LiveData for screens to observe. On failure, ToastObserver's onError runs first and then
 * httpError receives 1. The reset methods take userType from the caller, while the change methods
 * read YLDUtil.userType. Each LiveData keeps only its latest value.
 */
package com.example.yld.activitys.setting.pwd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.PwdBean
import com.example.yld.views.YLDUtil
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class SettingPwdViewModel : BaseViewModel() {
    /**
     * Holds the PwdBean matched by getNeedVerifyCode. An observer that attaches later still
     * receives this last value, which is why SettingPwdVerifyActivity skips the value it finds on
     * attach.
     */
    private val _needVerifyCode = MutableLiveData<PwdBean>()
    val needVerifyCode: LiveData<PwdBean> = _needVerifyCode

    /**
     * Holds the string returned by whichever send-code endpoint getPwdBackVerify called.
     */
    private val _pwdBackVerify = MutableLiveData<String>()
    val pwdBackVerify: LiveData<String> = _pwdBackVerify

    /**
     * Holds the Boolean parsed from the reset response. Request or parse failures do not post
     * here; they go to httpError.
     */
    private val _pwdBack = MutableLiveData<Boolean>()
    val pwdBack: LiveData<Boolean> = _pwdBack

    /**
     * Set by getChangeVerifyCode for both roles, so observers cannot tell which endpoint produced
     * the value.
     */
    private val _changeVerifyCode = MutableLiveData<String>()

    val changeVerifyCode: LiveData<String> = _changeVerifyCode

    private val _changePwd = MutableLiveData<String>()
    val changePwd: LiveData<String> = _changePwd

    /**
     * userType 0 uses the consumer endpoint with UserName; any other value, not only 1, uses the
     * merchant endpoint with MerchantName. In both cases phone fills that name field and code is
     * sent as ImgVerifyCode.
     */
    fun getNeedVerifyCode(userType:Int, phone: String, code: String) {
        if (userType == 0) {
            post(
                "api/LoginRegister/UserForgetUserNameAndImgCode",
                getBody(
                    ParamMap()
                        .putParam("UserName", phone)
                        .putParam("ImgVerifyCode", code)
                )
            )
                .compose(Compose.any(PwdBean::class.java))
                .subscribe(object : ToastObserver<PwdBean>() {
                    override fun success(t: PwdBean) {
                        // postValue is used because the subscriber may run off the main thread. If
                        // two results are posted before the main thread runs, observers receive
                        // only the last one.
                        _needVerifyCode.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // 1 is the only value this class posts to httpError; the Throwable itself
                        // is not passed on beyond super.onError.
                        httpError.postValue(1)
                    }
                })

        } else {
            post(
                "api/LoginRegister/MerchanteForgetUserNameAndImgCode",
                getBody(
                    ParamMap()
                        .putParam("MerchantName", phone)
                        .putParam("ImgVerifyCode", code)
                )
            )
                .compose(Compose.any(PwdBean::class.java))
                .subscribe(object : ToastObserver<PwdBean>() {
                    override fun success(t: PwdBean) {
                        _needVerifyCode.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    /**
     * For consumers, name and phone are sent as UserName and UserTel. In either branch the
     * returned string is posted unchanged to pwdBackVerify.
     */
    fun getPwdBackVerify(userType: Int, name: String, phone: String) {
        if (userType == 0) {
            post(
                "api/LoginRegister/UserForgetPWDSendVerifyCode",
                getBody(
                    ParamMap()
                        .putParam("UserName", name)
                        .putParam("UserTel", phone)
                )
            )
                .compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _pwdBackVerify.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            post(
                "api/LoginRegister/MerchanteForgetPWDSendVerifyCode",
                getBody(
                    ParamMap()
                        .putParam("Name", phone)
                )
            )
                .compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _pwdBackVerify.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    /**
     * The field names differ by role (UserName, UserTel, UserPWD against Name, Tel, PWD), but both
     * carry name, phone, code and pwd in the same order. The response is parsed as a Boolean.
     */
    fun getPwdBack(userType: Int, name: String, phone: String, code: String, pwd: String) {
        if (userType == 0) {
            post(
                "api/LoginRegister/UserForgetPWD",
                getBody(
                    ParamMap()
                        .putParam("UserName", name)
                        .putParam("UserTel", phone)
                        .putParam("VerifyCode", code)
                        .putParam("UserPWD", pwd)
                )
            )
                .compose(Compose.any(Boolean::class.java))
                .subscribe(object : ToastObserver<Boolean>() {
                    override fun success(t: Boolean) {
                        _pwdBack.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            post(
                "api/LoginRegister/MerchanteForgetPWD",
                getBody(
                    ParamMap()
                        .putParam("Name", name)
                        .putParam("Tel", phone)
                        .putParam("VerifyCode", code)
                        .putParam("PWD", pwd)
                )
            )
                .compose(Compose.any(Boolean::class.java))
                .subscribe(object : ToastObserver<Boolean>() {
                    override fun success(t: Boolean) {
                        _pwdBack.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    /**
     * The role comes from YLDUtil.userType rather than an argument, and the request carries an
     * empty ParamMap with no getBody wrapping. Consumers use GET, merchants use POST.
     */
    fun getChangeVerifyCode() {
        if (YLDUtil.userType == 0) {
            get(
                "api/User/UserEditPWDSendVerifyCode",
                ParamMap()
            )
                .compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _changeVerifyCode.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            post(
                "api/Merchant/SendChangePwdVerifyCode",
                ParamMap()
            )
                .compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _changeVerifyCode.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    /**
     * One request shape serves both roles; only the path depends on YLDUtil.userType, where 0
     * selects the user endpoint and any other value the merchant one.
     */
    fun getChangePwd(oldPwd: String, newPwd: String, code: String) {
        post(
            if (YLDUtil.userType == 0) "api/User/EditUserInfo_PWD" else "api/Merchant/ChangePwd",
            getBody(
                ParamMap()
                    .putParam("OldPwd", oldPwd)
                    .putParam("NewPwd", newPwd)
                    .putParam("VerifyCode", code)
            )
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                // The server's string is posted as is. A success here means only that the response
                // passed Compose.normal(), not that it carries any particular content.
                override fun success(t: String) {
                    _changePwd.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }
}
