/*
 * Loads a merchant's points data, uploads an image and submits a recharge, each by a POST whose
 * parsed answer goes into a private MutableLiveData that the screen reads as read-only LiveData.
 * Each ToastObserver passes a success to its own LiveData. On failure it runs the base error
 * handling, then posts 1 to the shared httpError. The two paged lists, points in and points out,
 * each keep a call counter so that only the newest request's result reaches observers. An uploaded
 * image's local file is deleted once the upload succeeds.
 */
package com.example.yld.activitys.merchant.integral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.yld.beans.MerchantIntegralBean
import com.example.yld.beans.MerchantIntegralGetBean
import com.example.yld.beans.MerchantIntegralInBean
import com.example.yld.beans.MerchantIntegralOutBean
import com.example.yld.beans.MerchantIntegralRechargeBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver
import com.quasatix.common.utils.FileDeleteUtil

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

class MerchantIntegralViewModel : BaseViewModel() {

    private val _integral = MutableLiveData<MerchantIntegralBean>()
    val integral: LiveData<MerchantIntegralBean> = _integral
    /**
     * Sends an empty ParamMap as it is, without the getBody wrapping that the paged and recharge
     * calls use, and parses the answer into MerchantIntegralBean.
     */
    fun getIntegral() {
        post("api/Merchant/MerchantIntegral", ParamMap())
            .compose(Compose.any(MerchantIntegralBean::class.java))
            .subscribe(object : ToastObserver<MerchantIntegralBean>() {
                override fun success(t: MerchantIntegralBean) {
                    // postValue can be called from the network callback thread; if several values
                    // are posted before the main thread runs, observers see only the last.
                    _integral.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Every request in this view model posts the same value 1 to httpError, so an
                    // observer cannot tell which request failed.
                    httpError.postValue(1)
                }
            })
    }

    private val _integralIn = MutableLiveData<MerchantIntegralInBean>()
    private val integralIn: LiveData<MerchantIntegralInBean> = _integralIn
    /**
     * This no-argument overload only returns the LiveData; the overload taking a page starts the
     * request.
     */
    fun getIntegralIn() : LiveData<MerchantIntegralInBean> = integralIn
    // Only the latest getIntegralIn call's answer or error is passed on: a load-more still pending
    // when the list restarts at page 1 is dropped.
    @Volatile
    private var integralInCall = 0

    fun getIntegralIn(page: Int) {
        // The counter rises before the request goes out: if a page 2 call takes 3 and a refresh
        // then takes 4, page 2's answer sees 3 != 4 and is dropped.
        val call = ++integralInCall
        // Every page asks for 20 rows.
        post("api/APP_Merchanter/APP_RechangeList", getBody(ParamMap().putParam("pageIndex", page).putParam("pageSize", 20)))
            .compose(Compose.any(MerchantIntegralInBean::class.java))
            .subscribe(object : ToastObserver<MerchantIntegralInBean>() {
                override fun success(t: MerchantIntegralInBean) {
                    if (call == integralInCall) _integralIn.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (call == integralInCall) httpError.postValue(1)
                }
            })
    }

    private val _integralOut = MutableLiveData<MerchantIntegralOutBean>()
    private val integralOut : LiveData<MerchantIntegralOutBean> = _integralOut
    fun getIntegralOut() : LiveData<MerchantIntegralOutBean> = integralOut
    /**
     * All filters are sent exactly as given, including empty strings. Only page is numeric.
     */
    // Only the latest getIntegralOut call's answer or error is passed on: a load-more still pending
    // when the list restarts at page 1 is dropped.
    @Volatile
    private var integralOutCall = 0

    fun getIntegralOut(startTime: String, endTime: String, minPoints: String, maxPoints: String, search: String, page: Int) {
        // This counter is separate from integralInCall, so a request on one list never drops the
        // other list's results.
        val call = ++integralOutCall
        // The search text is sent under PassportNo, and the time and point bounds under
        // FromDate/ToDate and FromPoints/ToPoints.
        post("api/APP_Merchanter/APPMerchantUseIntegralRecords", getBody(ParamMap().putParam("FromDate", startTime)
            .putParam("ToDate", endTime).putParam("FromPoints", minPoints).putParam("ToPoints", maxPoints).
                    putParam("PassportNo", search).putParam("pageIndex", page).putParam("pageSize", 20)))
            .compose(Compose.any(MerchantIntegralOutBean::class.java))
            .subscribe(object : ToastObserver<MerchantIntegralOutBean>() {
                override fun success(t: MerchantIntegralOutBean) {
                    if (call == integralOutCall) _integralOut.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (call == integralOutCall) httpError.postValue(1)
                }
            })
    }

    private val _integralInfo = MutableLiveData<MerchantIntegralGetBean>()
    val integralInfo: LiveData<MerchantIntegralGetBean> = _integralInfo
    fun getIntegralInfo() {
        post("api/Merchant/SelectRechargeMoney", ParamMap())
            .compose(Compose.any(MerchantIntegralGetBean::class.java))
            .subscribe(object : ToastObserver<MerchantIntegralGetBean>() {
                override fun success(t: MerchantIntegralGetBean) {
                    _integralInfo.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }
    private val _uploadImg = MutableLiveData<String>()
    private val uploadImg = _uploadImg
    fun getUploadImg() : LiveData<String> = uploadImg
    /**
     * The file name is put into the part key, so photo.jpg gives the key
     * FileContent";filename="photo.jpg, with the file sent as multipart/form-data.
     */
    fun getUploadImg(file: File) {
        post("Create?dir=image",
            hashMapOf("FileContent\";filename=\"" + file.name to RequestBody.create(MediaType.parse("multipart/form-data"), file)))
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _uploadImg.postValue(t)
                    // The local file is deleted only after a successful upload; after an error it
                    // stays on disk.
                    FileDeleteUtil.deleteSingleFile(file)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }
    private val _recharge = MutableLiveData<MerchantIntegralRechargeBean>()
    private val recharge = _recharge
    fun getRecharge() : LiveData<MerchantIntegralRechargeBean> = recharge
    /**
     * Sends price, Name, Remark, Logo and Url exactly as given, and type is always an empty
     * string.
     */
    fun getRecharge(price: String, name: String, desc: String, logo: String, url: String) {
        post("api/APP_Merchanter/APPRecharge", getBody(ParamMap().putParam("price", price).putParam("Name", name).putParam("Remark", desc).putParam("Logo", logo).
            putParam("Url", url).putParam("type", "")))
            .compose(Compose.any(MerchantIntegralRechargeBean::class.java))
            .subscribe(object : ToastObserver<MerchantIntegralRechargeBean>() {
                override fun success(t: MerchantIntegralRechargeBean) {
                    _recharge.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

}
