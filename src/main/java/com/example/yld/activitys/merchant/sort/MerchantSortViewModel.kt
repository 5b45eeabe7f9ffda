/*
 * Runs the network calls for a merchant's product categories: uploading an image, listing
 * categories by page, and adding, editing and deleting a category. Each method sends its request
 * through the base class's post and delivers its success result to its own LiveData. Every failure
 * posts 1 to the shared httpError. The list call numbers its requests so that only the newest one
 * reaches sortList, while the other calls pass on every answer.
 */
package com.example.yld.activitys.merchant.sort

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.MerchantSortBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver
import com.quasatix.common.utils.FileDeleteUtil
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

class MerchantSortViewModel : BaseViewModel() {
    private val _uploadImg = MutableLiveData<String>()
    val uploadImg: LiveData<String> get() = _uploadImg
    fun getUploadImg(file: File) {
        // The file goes as a multipart part. The map key embeds the file name in the part's
        // Content-Disposition header, so the server receives a part named FileContent that carries
        // the local file's name.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val paramMap = HashMap<String, RequestBody>()
        paramMap["FileContent\";filename=\"" + file.name] = requestFile
        post("Create?dir=image", paramMap)
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _uploadImg.postValue(t)
                    // The local file is deleted only after a successful upload; on error it stays
                    // on disk.
                    FileDeleteUtil.deleteSingleFile(file)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Every method posts the same value 1, so an httpError observer cannot tell
                    // which request failed.
                    httpError.postValue(1)
                }
            })
    }

    private val _sortList = MutableLiveData<MerchantSortBean>()
    val sortList: LiveData<MerchantSortBean> get() = _sortList
    /**
     * The page size is fixed at 20. The page number is sent unchanged as pageIndex.
     */
    // Only the latest getSortList call's answer or error is passed on: a load-more still pending
    // when the list restarts at page 1 is dropped.
    @Volatile
    private var sortListCall = 0

    fun getSortList(page: Int) {
        // Example: a load-more for page 2 takes call 4, and a refresh then takes call 5. When page
        // 2's answer arrives, 4 differs from 5, so it is dropped.
        val call = ++sortListCall
        post(
            "api/APP_Merchanter/APPGetProcoteClassList",
            getBody(
                ParamMap()
                    .putParam("pageIndex", page)
                    .putParam("pageSize", 20)
            )
        )
            .compose(Compose.any(MerchantSortBean::class.java))
            .subscribe(object : ToastObserver<MerchantSortBean>() {
                override fun success(t: MerchantSortBean) {
                    if (call == sortListCall) _sortList.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A stale failure is dropped too, so an old request's error cannot flag the
                    // newer list.
                    if (call == sortListCall) httpError.postValue(1)
                }
            })
    }

    private val _addSort = MutableLiveData<String>()
    val addSort: LiveData<String> get() = _addSort
    /**
     * Field names differ between endpoints: add sends picUrl, RateName and Rate, edit sends
     * ClassID, ClassPic, ClassName and Rate, and delete sends RateId.
     */
    fun getAddSort(imgUrl: String, name: String, reward: String) {
        post(
            "api/APP_Merchanter/APPAddProcoteClass",
            getBody(
                ParamMap()
                    .putParam("picUrl", imgUrl)
                    .putParam("RateName", name)
                    .putParam("Rate", reward)
            )
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    // postValue keeps only the latest value if several arrive before the main
                    // thread runs, so an observer may see only the last of quick successive
                    // answers.
                    _addSort.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    private val _editSort = MutableLiveData<String>()
    val editSort: LiveData<String> get() = _editSort
    /**
     * The reward is sent as the given string, without conversion to a number.
     */
    fun getEditSort(sortId: String, imgUrl: String, name: String, reward: String){
        post(
            "api/APP_Merchanter/APPUpProcoteClass",
            getBody(
                ParamMap()
                    .putParam("ClassID", sortId)
                    .putParam("ClassPic", imgUrl)
                    .putParam("ClassName", name)
                    .putParam("Rate", reward)
            )
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _editSort.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    private val _deleteSort = MutableLiveData<String>()
    val deleteSort: LiveData<String> get() = _deleteSort
    fun getDeleteSort(sortId: String) {
        // Deletion uses a different API path prefix from the other category calls and sends the id
        // under RateId rather than ClassID.
        post(
            "api/Merchant/DeleteProcoteClass",
            getBody(
                ParamMap()
                    .putParam("RateId", sortId)
            )
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>() {
                override fun success(t: String) {
                    _deleteSort.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }
}
