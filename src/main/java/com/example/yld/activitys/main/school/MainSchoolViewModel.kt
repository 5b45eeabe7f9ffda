/*
 * Runs the school tab's three requests and exposes each result as read-only LiveData backed by a
 * private MutableLiveData. Each request subscribes with a ToastObserver, publishes success through
 * postValue, and on error posts 1 to the inherited httpError after the default error handling.
 * Banner and categories are fetched with GET and empty parameters, while the class list is fetched
 * with POST and the category ID.
 */
package com.example.yld.activitys.main.school

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.BannerBean
import com.example.yld.beans.MainSchoolBean
import com.example.yld.beans.MainSchoolCategoryBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class MainSchoolViewModel : BaseViewModel() {

    /**
     * The mutable holder stays private, and observers get read-only LiveData through banner.
     */
    private val _banner = MutableLiveData<List<BannerBean>>()
    val banner: LiveData<List<BannerBean>> = _banner

    /**
     * Compose.array parses the response into a list of BannerBean.
     */
    fun getBanner() {
        get("api/APP_QuestionAnswer/GetAppHelpCenterBanner", ParamMap())
            .compose(Compose.array(BannerBean::class.java))
            .subscribe(object : ToastObserver<List<BannerBean>>() {
                override fun success(t: List<BannerBean>) {
                    _banner.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Failure is reported on the shared httpError LiveData, not on banner, so
                    // banner keeps its last value.
                    httpError.postValue(1)
                }
            })
    }




    private val _categoryList = MutableLiveData<MainSchoolBean>()
    val categoryList: LiveData<MainSchoolBean> = _categoryList

    /**
     * Compose.any parses a single MainSchoolBean object, not a list.
     */
    fun getCategoryList() {
        get("api/QuestionAnswer/Q_A_Class", ParamMap())
            .compose(Compose.any(MainSchoolBean::class.java))
            .subscribe(object : ToastObserver<MainSchoolBean>() {
                override fun success(t: MainSchoolBean) {
                    _categoryList.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }




    private val _classList = MutableLiveData<List<MainSchoolCategoryBean>>()
    /**
     * The custom getter gives the same read-only view as the other two fields.
     */
    val classList: LiveData<List<MainSchoolCategoryBean>>
        get() = _classList

    fun getClassList(categoryId: String) {
        // The ID goes into a request body built by getBody instead of a query parameter.
        post("api/QuestionAnswer/Q_A_ByClass", getBody(ParamMap().putParam("ID", categoryId)))
            .compose(Compose.array(MainSchoolCategoryBean::class.java))
            .subscribe(object : ToastObserver<List<MainSchoolCategoryBean>>() {
                override fun success(t: List<MainSchoolCategoryBean>) {
                    // An empty list is still posted, and the fragment's observer handles that
                    // case.
                    _classList.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

}
