/*
 * Sends a cart order and exposes the server's answer as LiveData. getSubmitOrder posts the
 * merchant ID, goods list and table to the order endpoint. A success puts the returned string on
 * submitOrder. A failure runs the base error handling and then sets httpError to 1.
 */
package com.example.yld.activitys.consumer.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.yld.beans.ConsumerCartGoodsBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver

class ConsumerCartViewModel: BaseViewModel() {

    /**
     * Only this class writes the result; observers read it through submitOrder.
     */
    private val _submitOrder = MutableLiveData<String>()
    val submitOrder: LiveData<String> = _submitOrder

    /**
     * 提交下单
     */
    fun getSubmitOrder(merchantId: String, goodsList: List<ConsumerCartGoodsBean>, tableNum: String){
        post(
            "api/APP_User/submitAppFoodOrder",
            getBody(
                ParamMap()
                    .putParam("MerchantID", merchantId)
                    .putParam("goodsList",goodsList)
                    .putParam("TableId", tableNum)
            )
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>(){
                override fun success(t: String) {
                    // postValue can be called off the main thread, and observers get the value on
                    // the main thread.
                    _submitOrder.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // The base observer's handling runs before the error flag is set.
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }
}
