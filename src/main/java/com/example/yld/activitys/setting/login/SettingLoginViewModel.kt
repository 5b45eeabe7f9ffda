/*
 * Runs the network calls for the login screens and publishes each result through its own LiveData.
 * Each method picks a consumer or merchant endpoint from userType, builds a ParamMap of fields and
 * posts it. On success it decodes or forwards the reply and sets it with postValue. On failure it
 * first lets ToastObserver handle the error and then posts 1 to the inherited httpError.
 */
package com.example.yld.activitys.setting.login

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.LoginBean
import com.example.yld.beans.LoginThreeBean
import com.example.yld.views.YLDUtil
import com.example.yld.views.getBody
import com.google.gson.Gson
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class SettingLoginViewModel : BaseViewModel() {

    /**
     * Each private MutableLiveData is written only inside this class and exposed read-only through
     * the matching LiveData property.
     */
    private val _needVerify = MutableLiveData<Boolean>()
    val needVerify: LiveData<Boolean> = _needVerify

    private val _login = MutableLiveData<LoginBean>()
    val login: LiveData<LoginBean> = _login

    private val _loginCode = MutableLiveData<String>()
    val loginCode: LiveData<String> = _loginCode

    private val _threeLogin = MutableLiveData<LoginThreeBean>()
    val threeLogin: LiveData<LoginThreeBean> = _threeLogin

    /**
     * Asks whether a verification code is needed before login. userType 0 uses the consumer
     * endpoint with the UserName field, and any other value uses the merchant endpoint with the
     * Account field.
     */
    fun getNeedVerify(userType: Int, phone: String) {
        if (userType == 0) {
            post(
                "api/LoginRegister/UserLoginIsNeedVerify",
                ParamMap().putParam(
                    "UserName",
                    phone
                ).getBody()
            ).compose(Compose.any(Boolean::class.java))
                .subscribe(object : ToastObserver<Boolean>() {
                    override fun success(t: Boolean) {
                        // postValue works from any thread, so the result reaches observers
                        // whatever scheduler the Compose transformer uses.
                        _needVerify.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The value 1 only signals that an error happened; the exception itself is
                        // not forwarded to observers.
                        httpError.postValue(1)
                    }
                })
        } else {
            post(
                "api/LoginRegister/MerchantLoginIsNeedVerify",
                ParamMap().putParam(
                    "Account",
                    phone
                ).getBody()
            ).compose(Compose.any(Boolean::class.java))
                .subscribe(object : ToastObserver<Boolean>() {
                    override fun success(t: Boolean) {
                        _needVerify.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    fun getLogin(userType: Int, phone: String, pwd: String, code: String) {
        // Sent as phoneSystemType; both branches send this same value.
        val integer = 1
        // The two login branches differ in endpoint and field names (UserName and UserPassword
        // versus Account and passwd), and only the consumer branch sends PhoneModel.
        if (userType == 0) {
            post(
                "api/LoginRegister/Login",
                ParamMap().putParam("UserName", phone).putParam("UserPassword", pwd)
                    .putParam("VerifyCode", code).putParam("uid", YLDUtil.deviceToken)
                    .putParam("phoneSystemType", integer).putParam(
                        "PhoneModel",
                        Build.BRAND + " " + Build.MODEL
                    ).getBody()
            ).compose(Compose.simple())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        // Compose.simple hands over the reply as a raw JSON string, which is
                        // decoded into LoginBean here.
                        val bean = Gson().fromJson(t, LoginBean::class.java)
                        _login.postValue(bean)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            post(
                "api/LoginRegister/MerchanterLogin",
                ParamMap().putParam("Account", phone).putParam("passwd", pwd)
                    .putParam("VerifyCode", code).putParam("uid", YLDUtil.deviceToken)
                    .putParam("phoneSystemType", integer).getBody()
            ).compose(Compose.simple())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        val bean = Gson().fromJson(t, LoginBean::class.java)
                        _login.postValue(bean)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    /**
     * Requests a login verification code. The consumer branch sends UserName and the merchant
     * branch sends MName, and the server's string reply is posted unchanged to loginCode.
     */
    fun getLoginCode(userType: Int, phone: String) {
        if (userType == 0) {
            post(
                "api/LoginRegister/UserLoginSendVerifyCode",
                ParamMap().putParam(
                    "UserName",
                    phone
                ).getBody()
            ).compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _loginCode.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        } else {
            post(
                "api/LoginRegister/MerchanterSendVerifyCode",
                ParamMap().putParam(
                    "MName",
                    phone
                ).getBody()
            ).compose(Compose.normal())
                .subscribe(object : ToastObserver<String>() {
                    override fun success(t: String) {
                        _loginCode.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.postValue(1)
                    }
                })
        }
    }

    /**
     * Third-party sign-in uses one endpoint for both roles: userType 1 sends the role "m" and any
     * other value sends "c", which is the value the activity checks when reading the reply.
     */
    fun getThreeLogin(userType: Int, phone: String, pwd: String) {
        post(
            "api/ACEApi/SignInWeb",
            ParamMap().putParam("UserRole", if (userType == 1) "m" else "c")
                .putParam("Username", phone)
                .putParam("Password", pwd)
                .putParam("uid", YLDUtil.deviceToken)
                .putParam("phoneSystemType", 1)
        ).compose(Compose.simple())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    // Decodes the raw JSON string into LoginThreeBean, whose code, msg and data
                    // fields the activity reads.
                    val bean = Gson().fromJson(t, LoginThreeBean::class.java)
                    _threeLogin.postValue(bean)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // As in the other calls, the failure toast comes from super.onError before
                    // httpError is flagged with 1.
                    httpError.postValue(1)
                }
            })
    }

}
