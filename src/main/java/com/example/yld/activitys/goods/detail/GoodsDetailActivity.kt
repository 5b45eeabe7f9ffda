/*
 * Shows a product page in an embedded web view and connects it to native favourites, sharing and
 * shopping-app jumps. initView takes goodsType and goodsId from the passed URL, builds the share
 * URL, loads the page and registers the GoodsInterface bridge. initData then asks the view model
 * for favourite and Taobao-binding state, but only when a token exists. initObserver turns the
 * view model's LiveData results into icon changes, toasts, the isBindTao flag and a Taobao open.
 * The page calls the bridge off the main thread, so its UI work is posted with runOnUiThread, and
 * each loading spinner a jump shows is closed by an SDK callback or the matching observer.
 */
package com.example.yld.activitys.goods.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.alibcprotocol.param.AlibcDegradeType
import com.alibaba.alibcprotocol.param.AlibcShowParams
import com.alibaba.alibcprotocol.param.AlibcTaokeParams
import com.alibaba.alibcprotocol.param.OpenType
import com.alibaba.fastjson.JSONObject
import com.baichuan.nb_trade.AlibcTrade
import com.baichuan.nb_trade.callback.AlibcTradeCallback
import com.example.yld.R
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.databinding.GoodsDetailActivityBinding
import com.example.yld.views.YLDUtil
import com.example.yld.views.dialog.ShareDialog
import com.example.yld.views.hasApp
import com.just.agentweb.AgentWeb
import com.kepler.jd.Listener.OpenAppAction
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.xunmeng.duoduojinbao.JinbaoUtil
import com.quasatix.common.bases.BaseActivity
import com.quasatix.common.utils.statusBarHeight
import com.quasatix.common.utils.toast
import java.util.concurrent.FutureTask

/**
 * The base class receives the binding inflater and a factory lambda that fetches
 * GoodsDetailViewModel from ViewModelProvider for this activity.
 */
class GoodsDetailActivity : BaseActivity<GoodsDetailActivityBinding, GoodsDetailViewModel>(GoodsDetailActivityBinding::inflate, { owner ->
    ViewModelProvider(owner).get(GoodsDetailViewModel::class.java)
}),View.OnClickListener{

    companion object {
        /**
         * These keys must match the ones read back in initView and in TokenFromJS, which re-reads
         * "url" to compare origins.
         */
        fun getBundle(title: String, url: String, name: String, imgUrl: String): Bundle {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("url", url)
            bundle.putString("name", name)
            bundle.putString("imgUrl", imgUrl)
            return bundle
        }
    }

    private lateinit var agentWeb: AgentWeb
    // Decides what the page's type "2" jump does: true opens the item in Taobao, false requests a
    // binding through getTaoLogin. It is set by the taobaoShow observer and by a successful
    // taobaoLink open.
    var isBindTao = false
    // Built on the first share click, then reused for later shares.
    private val shareDialog by lazy {
        ShareDialog(this).apply { XPopup.Builder(this@GoodsDetailActivity).asCustom(this) }
    }

    private var goodsId=""
    private var goodsType=""
    private var shareUrl=""
    private var name=""
    private var imgUrl=""

    override fun initView() {
        bd.bar.layoutParams.height= statusBarHeight()
        // Without a bundle the page loads "" and goodsId, goodsType and shareUrl stay empty.
        val url=(bundle?.let { bundle ->
            name=bundle.getString("name").toString()
            imgUrl=bundle.getString("imgUrl").toString()

            val mUrl=bundle.getString("url").toString()
            //从url中提取商品相关信息
            goodsId= mUrl.substring(mUrl.indexOf("goodsId=")+8)
            // Reads from just after "goodsType=" up to "&goodsId="; for the example above this
            // gives "2", so goodsType must come directly before goodsId.
            goodsType= mUrl.substring(mUrl.indexOf("goodsType=")+10,mUrl.indexOf("&goodsId="))

            // Turns the detail URL into the share page's URL and appends the title and image
            // URI-encoded, so spaces or "&" in them don't break the query.
            shareUrl= mUrl.replace("productDetail","shareDetail")+
                    "&jumpType=1"+
                    "&goodsTitle=${Uri.encode(name)}"+
                    "&goodsImgUrl=${Uri.encode(imgUrl)}"+
                    "&invitecode=${YLDUtil.inviteCode}"

            mUrl
        } ?: "")

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(bd.llWeb, LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url)

        val webSettings=agentWeb.agentWebSettings.webSettings
        //支持viewport宽视口
        webSettings.useWideViewPort=true
        //缩放至屏幕宽度
        webSettings.loadWithOverviewMode = true
        //设置是否开启缩放工具
        webSettings.builtInZoomControls=true
        //设置不显示缩放按钮
        webSettings.displayZoomControls=false

        // The page reaches the bridge methods as window.android.
        agentWeb.jsInterfaceHolder.addJavaObject("android", GoodsInterface(this))

        bd.ivBack.setOnClickListener(this)
        bd.ivCollect.setOnClickListener(this)
        bd.ivShare.setOnClickListener(this)
    }

    /**
     * 点击响应
     * */
    override fun onClick(v: View) {
        when(v){
            bd.ivBack -> {ActivityCompat.finishAfterTransition(this)}
            bd.ivCollect -> {
                // An empty token means the user is not logged in, so the login screen opens
                // instead of toggling the favourite.
                if (YLDUtil.token!="") {
                    showLoading()
                    model.getCollect(goodsId,goodsType)
                } else
                    ActivityCompat.startActivity(this, Intent(this, SettingLoginActivity::class.java), ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
            }
            // The dialog receives the share URL built in initView together with the raw name and
            // image URL.
            bd.ivShare -> shareDialog.onShow(shareUrl,name,imgUrl)
        }
    }

    override fun initData() {
        // When logged out, neither query runs, so the favourite icon keeps its default and
        // isBindTao stays false.
        if (YLDUtil.token!=""){
            model.getIsCollect(goodsId,goodsType)
            model.getTaobaoShow()
        }
    }

    override fun initObserver() {
        model.isCollect.observe(this){
            bd.ivCollect.setImageResource(if (it.isFavorite) R.drawable.pic_goods_collect else R.drawable.pic_goods_uncollect)
        }

        model.collect.observe(this){
            dismissLoading()
            toast(it.msg)
            // The new icon state is taken from the reply text: a message containing "取消" is
            // treated as un-favourited, and any other message as favourited.
            bd.ivCollect.setImageResource(if (!it.msg.contains("取消")) R.drawable.pic_goods_collect else R.drawable.pic_goods_uncollect)
        }

        //淘宝绑定
        model.taobaoShow.observe(this){
            isBindTao=it.isKeepOnRecord
        }

        model.taoLogin.observe(this){
            dismissLoading()
            toast(it)
        }

        model.taobaoLink.observe(this){
            // Opens the binding URL from getTaoLogin in the native Taobao client, with the same
            // URL used as the H5 fallback.
            AlibcTrade.openByUrl(
                this,
                it.url,
                AlibcShowParams().apply {
                    openType= OpenType.Native
                    degradeType= AlibcDegradeType.H5
                    degradeUrl= it.url
                    clientType = "taobao"
                },
                AlibcTaokeParams("", "", ""),
                HashMap(),
                object :AlibcTradeCallback{
                    override fun onSuccess(code: Int) {
                        dismissLoading()
                        Logger.e("绑定成功:$code")
                        isBindTao=true
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        dismissLoading()
                        // Only failure code -1 shows its message; other failures just close the
                        // spinner.
                        if (code==-1) toast(msg.toString())
                    }
                }
            )
        }
    }

    /**
     * js交互
     * */
    inner class GoodsInterface(private val activity: GoodsDetailActivity) {
        // The token goes only to a page of the product page's own origin; the bridge is called
        // off the main thread, where the web view's current URL is read.
        @JavascriptInterface
        fun TokenFromJS():String{
            val home = Uri.parse(bundle?.getString("url").orEmpty())
            val page = FutureTask { Uri.parse(agentWeb.webCreator.webView.url.orEmpty()) }.also { runOnUiThread(it) }.get()
            return if (page.scheme == home.scheme && page.authority == home.authority) YLDUtil.token else ""
        }

        @JavascriptInterface
        fun finishWebJS(){
            // The finish is posted to the UI thread because the bridge call arrives off it.
            runOnUiThread { ActivityCompat.finishAfterTransition(activity) }
        }

        @JavascriptInterface
        fun intentFromJS(str:String) = runOnUiThread {
            showLoading()
            // str is expected to be a JSON object with "type" and "url" strings.
            val jsonObject= JSONObject.parseObject(str)
            val type=jsonObject.getString("type")
            val url=jsonObject.getString("url").let {
                if (it.startsWith("//")) "https:$it" else it
            }
            when(type){
                "1"->{
                    if (hasApp(this@GoodsDetailActivity, "com.xunmeng.pinduoduo")){
                        JinbaoUtil.openPdd(url,"com.example.yld://pddopen?jumpType=1&goodsId=$goodsId&goodsType=$goodsType&goodsTitle=${Uri.encode(name)}&goodsImgUrl=${Uri.encode(imgUrl)}")
                    }else toast("请先下载拼多多APP")
                    dismissLoading()
                }
                "2"->{
                    // If no binding is known yet, getTaoLogin is requested instead, and the
                    // spinner stays up until the taoLogin observer dismisses it.
                    if (isBindTao){
                        if (hasApp(this@GoodsDetailActivity, "com.taobao.taobao")) {
                            AlibcTrade.openByUrl(
                                this@GoodsDetailActivity,
                                url,
                                AlibcShowParams().apply {
                                    openType = OpenType.Native
                                    degradeType = AlibcDegradeType.H5
                                    degradeUrl = url
                                    clientType = "taobao"
                                    // The backUrl is passed to the SDK along with the H5 fallback
                                    // to the same item URL.
                                    backUrl = "alisdk://"
                                },
                                AlibcTaokeParams("YOUR_TAOKE_PID", "", "").apply { relationId="YOUR_RELATION_ID" },
                                HashMap(),
                                object : AlibcTradeCallback {
                                    override fun onSuccess(code: Int) {
                                        dismissLoading()
                                        Logger.e("跳转成功:$code")
                                    }

                                    override fun onFailure(code: Int, msg: String?) {
                                        dismissLoading()
                                        if (code == -1) toast(msg.toString())
                                    }
                                }
                            )
                        } else {
                            toast("请先下载手机淘宝APP")
                            dismissLoading()
                        }
                    }else model.getTaoLogin()
                }
                else -> {
                    // Any type other than "1" or "2" opens a fixed JD home page; the url from the
                    // JSON is not used here.
                    KeplerApiManager.getWebViewService().openAppWebViewPage(activity,"https://m.jd.com/?isopen=1&ad_od=1&allowJDApp=1", KeplerAttachParameter(),object:
                        OpenAppAction {
                        override fun onStatus(p0: Int, p1: String?) {
                            // dismissLoading is posted to the main looper, so it runs on the UI
                            // thread whichever thread reports the status.
                            Handler(Looper.getMainLooper()).post { dismissLoading() }
                        }
                    })
                }
            }
        }

        @JavascriptInterface
        fun finishFromJS(){
            // Opens the login screen with a scene transition; the call is made directly from the
            // bridge thread.
            ActivityCompat.startActivity(activity, Intent(activity, SettingLoginActivity::class.java), ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle())
        }
    }
}
