package com.example.yld.activitys.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.SettingShareLinkBean
import com.example.yld.beans.SettingVersionBean
import com.example.yld.views.YLDUtil
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * The settings screen and the nickname screen: invite link, newest version, the other role,
 * avatar upload, profile edit, role switch and logout. Each failure is toasted and posts 1 to
 * httpError.
 */
class SettingViewModel : BaseViewModel() {

    private val _shareLink = MutableLiveData<SettingShareLinkBean>()
    val shareLink: LiveData<SettingShareLinkBean> = _shareLink

    private val _version = MutableLiveData<SettingVersionBean>()
    val version: LiveData<SettingVersionBean> = _version

    private val _anotherRole = MutableLiveData<Boolean>()
    val anotherRole: LiveData<Boolean> = _anotherRole

    private val _uploadImg = MutableLiveData<String>()
    val uploadImg: LiveData<String> = _uploadImg

    private val _changeInfo = MutableLiveData<String>()
    val changeInfo: LiveData<String> = _changeInfo

    private val _changeRole = MutableLiveData<String>()
    val changeRole: LiveData<String> = _changeRole

    private val _logout = MutableLiveData<String>()
    val logout: LiveData<String> = _logout

    private fun <T> observer(data: MutableLiveData<T>) = object : ToastObserver<T>() {
        override fun success(t: T) = data.postValue(t)

        override fun onError(e: Throwable) {
            super.onError(e)
            httpError.postValue(1)
        }
    }

    fun getShareLink() {
        get(if (YLDUtil.userType == 0) "api/User/UserInviterUrl" else "api/Merchant/MerchantInviterUrl", ParamMap())
            .compose(Compose.any(SettingShareLinkBean::class.java)).subscribe(observer(_shareLink))
    }

    fun getVersion() {
        get("api/APP_Version/GetAppVersion", ParamMap().putParam("phoneType", 1))
            .compose(Compose.any(SettingVersionBean::class.java)).subscribe(observer(_version))
    }

    /** Whether the person with this phone also has an account of the other role. */
    fun getAnotherRole(phone: String) {
        post("api/LoginRegister/IsHaveOtherRole", getBody(ParamMap().putParam("phone", phone)))
            .compose(Compose.any(Boolean::class.java)).subscribe(observer(_anotherRole))
    }

    /** Uploads the avatar; the answer is its path on the file host. */
    fun getUploadImg(file: File) {
        post("Create?dir=image",
            hashMapOf("FileContent\";filename=\"" + file.name to RequestBody.create(MediaType.parse("multipart/form-data"), file)))
            .compose(Compose.normal()).subscribe(observer(_uploadImg))
    }

    /** Saves the consumer's avatar path and nickname; the answer is the server's message. */
    fun getChangeInfo(headImg: String, nickname: String) {
        post("api/User/EditUserInfo", getBody(ParamMap().putParam("UserImg", headImg).putParam("NickName", nickname)))
            .compose(Compose.normal()).subscribe(observer(_changeInfo))
    }

    /** Logs in to the same person's account of the other role; the answer is its token. */
    fun getChangeRole() {
        post("api/LoginRegister/ChangeRole", ParamMap()).compose(Compose.normal()).subscribe(observer(_changeRole))
    }

    fun getLogout() {
        post("api/LoginRegister/Logout", ParamMap()).compose(Compose.normal()).subscribe(observer(_logout))
    }
}
