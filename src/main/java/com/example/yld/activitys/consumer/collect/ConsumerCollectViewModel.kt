/*
 * Runs the requests behind the favourites screen: fetching one category's list and updating a
 * single favourite, each result posted to its own LiveData. Each request method has a no-argument
 * overload of the same name that returns the read-only LiveData the fragment observes.
 */
package com.example.yld.activitys.consumer.collect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.yld.beans.CollectBean
import com.example.yld.beans.ConsumerCollectBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class ConsumerCollectViewModel : BaseViewModel() {

    private val _collectList = MutableLiveData<ConsumerCollectBean>()
    private val collectList: LiveData<ConsumerCollectBean> = _collectList

    /**
     * Sends the category as categoryType; postValue lets the reply arrive off the main thread, and
     * observers receive it on the main thread.
     */
    fun getCollectList(type: Int) {
        get("api/APP_User/GetFavoriteList", ParamMap().putParam("categoryType", type))
            .compose(Compose.any(ConsumerCollectBean::class.java))
            .subscribe(object : ToastObserver<ConsumerCollectBean>() {
                override fun success(t: ConsumerCollectBean) {
                    _collectList.postValue(t)
                }

                // After the observer's own error handling, the shared httpError LiveData gets 1;
                // _collectList is left unchanged, so the list observer is not called.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    fun getCollectList(): LiveData<ConsumerCollectBean> = collectList

    private val _collect = MutableLiveData<CollectBean>()
    private val collect: LiveData<CollectBean> = _collect

    /**
     * Sends ItemID, ItemType and CategoryType as a request body; only a successful reply updates
     * _collect.
     */
    fun getCollect(id: String, itemType: Int, type: Int) {
        post(
            "api/APP_User/UpdateFavorite",
            ParamMap()
                .putParam("ItemID", id)
                .putParam("ItemType", itemType)
                .putParam("CategoryType", type)
                .getBody()
        )
            .compose(Compose.any(CollectBean::class.java))
            .subscribe(object : ToastObserver<CollectBean>() {
                override fun success(t: CollectBean) {
                    _collect.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    fun getCollect(): LiveData<CollectBean> = collect
}
