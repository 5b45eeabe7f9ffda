/*
 * Loads and edits a merchant's goods through one server request per public method. Each method
 * sends its request through the inherited post or get, converts the answer with a Compose
 * transformer into a bean, list, string or Int, and posts it to a private MutableLiveData that
 * screens read as LiveData. On failure, ToastObserver's own onError runs first, then the inherited
 * httpError receives 1, which every request shares. Because postValue is used, answers may arrive
 * on any thread. Only getGoodsList guards against a stale answer, using its call counter.
 */
package com.example.yld.activitys.merchant.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.yld.beans.MerchantGoodsBean
import com.example.yld.beans.MerchantGoodsDetailBean
import com.example.yld.beans.MerchantGoodsSortBean
import com.example.yld.views.getBody
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.http.retrofit.ParamMap
import com.quasatix.common.http.rxjava.Compose
import com.quasatix.common.http.rxjava.ToastObserver
import com.quasatix.common.utils.FileDeleteUtil

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

class MerchantManageViewModel : BaseViewModel() {

    /**
     * Holds one page of goods at a time. Each new page replaces the previous value, so any merging
     * of pages is left to the observer.
     */
    private val _goodsList = MutableLiveData<MerchantGoodsBean>()
    val goodsList : LiveData<MerchantGoodsBean> = _goodsList

    private val _goodsSort = MutableLiveData<List<MerchantGoodsSortBean>>()
    val goodsSort : LiveData<List<MerchantGoodsSortBean>> = _goodsSort

    private val _goodsUpDown = MutableLiveData<String>()
    val goodsUpDown : LiveData<String> = _goodsUpDown

    private val _uploadImg = MutableLiveData<String>()
    val uploadImg : LiveData<String> = _uploadImg

    private val _goodsAdd = MutableLiveData<String>()
    val goodsAdd : LiveData<String> = _goodsAdd

    private val _goodsEdit = MutableLiveData<String>()
    val goodsEdit : LiveData<String> = _goodsEdit

    private val _goodsDetail = MutableLiveData<MerchantGoodsDetailBean>()
    val goodsDetail : LiveData<MerchantGoodsDetailBean> = _goodsDetail

    private val _goodsIntegral = MutableLiveData<Int>()
    val goodsIntegral : LiveData<Int> = _goodsIntegral

    // Only the latest getGoodsList call's answer or error is passed on: a load-more still pending
    // when the list restarts at page 1 is dropped.
    @Volatile
    private var goodsListCall = 0

    fun getGoodsList(startTime :String , endTime:String , state : String , sortId : String , search : String , page : Int){
        // Pre-increment gives the first call 1. Example: a page 2 load takes 3, then a refresh at
        // page 1 takes 4, so the page 2 answer later compares 3 with 4 and is ignored.
        val call = ++goodsListCall
        post("api/Merchant/Products", ParamMap().putParam("OnShelevesTimeBegin",startTime).putParam("OnShelevesTimeEnd",endTime).putParam("State" , state).putParam("Catid", sortId).putParam("ProductName", search).putParam("pageIndex", page).getBody())
            .compose(Compose.any(MerchantGoodsBean::class.java))
            .subscribe(object : ToastObserver<MerchantGoodsBean>(){
                override fun success(t: MerchantGoodsBean) {
                    // The counter is read when the answer arrives, not when it was sent, so a
                    // newer call made in between wins.
                    if (call == goodsListCall) _goodsList.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // ToastObserver handles the error before the shared flag is raised. A
                    // superseded call gets only that handling and does not set httpError.
                    if (call == goodsListCall) httpError.postValue(1)
                }
            })
    }

    /**
     * Compose.array turns the answer into a list of categories, which is posted whole.
     */
    fun getGoodsSort(){
        get("api/Merchant/GetProductCategory", ParamMap())
            .compose(Compose.array(MerchantGoodsSortBean::class.java))
            .subscribe(object : ToastObserver<List<MerchantGoodsSortBean>>(){
                override fun success(t: List<MerchantGoodsSortBean>) {
                    _goodsSort.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }


    /**
     * The upDown value is sent unchanged as UpOrDown. Only the string the server returns reaches
     * the observer.
     */
    fun getGoodsUpDown(goodsId: String , upDown : Int){
        post("api/Merchant/UpOrDownProduct", ParamMap().putParam("ProductId",goodsId).putParam("UpOrDown",upDown).getBody())
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>(){
                override fun success(t: String) {
                    _goodsUpDown.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    fun getUploadImg(file : File){
        // The file name is appended to the part key so the multipart header carries it
        post("Create?dir=image",
            hashMapOf(Pair( "FileContent\";filename=\"" + file.name,
                RequestBody.create( MediaType.parse("multipart/form-data"),file)))
        )
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>(){
                // The local file is deleted only after a successful upload. On error it is kept,
                // so the same File can be passed again.
                override fun success(t: String) {
                    _uploadImg.postValue(t)
                    FileDeleteUtil.deleteSingleFile(file)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * imgs must not be empty: imgs[0] throws before any request is sent. The first image goes out
     * alone as ProductImg and again inside the full picList.
     */
    fun getGoodsAdd(sortId : String , name : String , desc : String , price : String , imgs : MutableList<String> , reward : String , isUp : Int){
        post("api/Merchant/AddProduct", ParamMap()
            .putParam("CatID",sortId)
            .putParam("ProductName",name)
            .putParam("ProductDescribe",desc)
            .putParam("ProductPrice",price)
            .putParam("ProductImg",imgs[0])
            .putParam("picList",imgs)
            .putParam("Rate",reward)
            .putParam("OnShelves",isUp)
            .getBody())
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>(){
                override fun success(t: String) {
                    _goodsAdd.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * Parameter order differs from getGoodsAdd (isUp comes before reward, and sortId is last), so
     * callers must match positions. Here isUp is sent as UpOrDown rather than OnShelves, and imgs
     * must again be non-empty.
     */
    fun getGoodsEdit( id : String ,name : String , desc : String , price : String , imgs : MutableList<String> , isUp : Int, reward : String , sortId: String){
        post("api/Merchant/EditProduct", ParamMap()
            .putParam("ProductID",id)
            .putParam("ProductName",name)
            .putParam("ProductDescribe",desc)
            .putParam("ProductPrice",price)
            .putParam("ProductImg",imgs[0])
            .putParam("picList",imgs)
            .putParam("UpOrDown",isUp)
            .putParam("Rate",reward)
            .putParam("CatID",sortId)
            .getBody())
            .compose(Compose.normal())
            .subscribe(object : ToastObserver<String>(){
                override fun success(t: String) {
                    _goodsEdit.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * The goods id is sent as ProductId, and the answer is parsed into MerchantGoodsDetailBean.
     */
    fun getGoodsDetail(goodsId: String){
        post("api/Merchant/ShowProduct", ParamMap().putParam("ProductId",goodsId).getBody())
            .compose(Compose.any(MerchantGoodsDetailBean::class.java))
            .subscribe(object : ToastObserver<MerchantGoodsDetailBean>(){
                override fun success(t: MerchantGoodsDetailBean) {
                    _goodsDetail.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.postValue(1)
                }
            })
    }

    /**
     * Takes no parameters. Compose.any with Int::class.java parses the answer as a single Int.
     */
    fun getGoodsIntegral(){
        get("api/Merchant/RmbExchangeRate", ParamMap())
            .compose(Compose.any(Int::class.java))
            .subscribe(object : ToastObserver<Int>() {
                override fun success(t: Int) {
                    _goodsIntegral.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // httpError is shared by every request here, so an observer cannot tell which
                    // call failed.
                    httpError.postValue(1)
                }
            })
    }


}
