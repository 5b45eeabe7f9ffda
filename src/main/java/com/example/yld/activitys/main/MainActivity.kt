/*
 * Hosts the app's main screen: five page fragments in a pager under a tab bar, and routes invite
 * and wake-up link data to detail screens. initView builds the pager and tabs, initData gates
 * startup work on a stored agreement flag, and initObserver reacts to version results and to
 * app-wide LiveEventBus events. Login state is read from YLDUtil.token, where non-empty means
 * logged in, together with YLDUtil.userType. Link data passes through YLDUtil.inviteInfo, which
 * the OpenInstall callbacks set and toIntent clears once it is used. Tab positions and pager pages
 * are kept in step by hand, because the two-tab list maps onto pages 3 and 4.
 */
package com.example.yld.activitys.main

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.example.yld.R
import com.example.yld.activitys.goods.detail.GoodsDetailActivity
import com.example.yld.activitys.main.home.MainHomeFragment
import com.example.yld.activitys.main.mine.MainMineFragment
import com.example.yld.activitys.main.offline.MainOfflineFragment
import com.example.yld.activitys.main.online.MainOnlineFragment
import com.example.yld.activitys.main.school.MainSchoolFragment
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailGoodsActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.activitys.setting.update.SettingUpdateActivity
import com.example.yld.beans.OpenInstallBean
import com.example.yld.databinding.MainActivityBinding
import com.example.yld.simple.SimpleTabSelectListener
import com.example.yld.views.YLDUtil
import com.example.yld.views.openService
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.quasatix.common.bases.BaseActivity
import com.quasatix.common.utils.getVersionName
import com.quasatix.common.utils.init
import com.quasatix.common.utils.statusBarHeight
import com.quasatix.common.utils.toast
import com.quasatix.common.utils.SPUtil
import com.quasatix.common.views.flycotab.CustomTabEntity
import com.quasatix.common.views.flycotab.TabEntity
import kotlin.system.exitProcess

/**
 * The second constructor argument builds the MainViewModel through a ViewModelProvider for this
 * activity, so the view model outlives configuration changes.
 */
class MainActivity : BaseActivity<MainActivityBinding, MainViewModel>(MainActivityBinding::inflate, {
    ViewModelProvider(it).get(
        MainViewModel::class.java
    )
}) {

    // Time in milliseconds of the last back press that showed the exit toast; 0 means none yet, so
    // the first press always counts as a first press.
    private var exitTime = 0L

    // Set only by initOpenInstall, so onNewIntent forwards wake-ups to OpenInstall only after
    // initialisation has run; onDestroy drops the reference.
    private var wakeUpAdapter: AppWakeUpAdapter? = null

    // Five entries whose positions equal the pager pages 0 to 4 built in initView.
    private val defaultTabs = arrayListOf<CustomTabEntity>().apply {
        add(TabEntity("首页", R.drawable.pic_main_home, R.drawable.pic_main_home1))
        add(TabEntity("网购消费", R.drawable.pic_main_online, R.drawable.pic_main_online1))
        add(TabEntity("实体消费", R.drawable.pic_main_shop, R.drawable.pic_main_shop1))
        add(TabEntity("商学院", R.drawable.pic_main_school, R.drawable.pic_main_school1))
        add(TabEntity("我的", R.drawable.pic_main_mine, R.drawable.pic_main_mine1))
    }

    // Two entries standing for pager pages 3 and 4; a tab position here is not a pager index.
    private val merchantTabs = arrayListOf<CustomTabEntity>().apply {
        add(TabEntity("商学院", R.drawable.pic_main_school, R.drawable.pic_main_school1))
        add(TabEntity("我的", R.drawable.pic_main_mine, R.drawable.pic_main_mine1))
    }

    override fun initView() {
        // Sizes the bar view to the status bar height so the content starts below it.
        bd.bar.layoutParams.height = statusBarHeight()

        // With five pages, an offscreen limit of 4 keeps every fragment alive on either side of
        // the current one, so switching tabs does not recreate pages.
        bd.vp.init(
            this, arrayListOf(
                MainHomeFragment(),
                MainOnlineFragment(),
                MainOfflineFragment(),
                MainSchoolFragment(),
                MainMineFragment()
            ), false
        ).setOffscreenPageLimit(4)

        bd.tl.apply {
            setTabData(
                if (YLDUtil.token.isNotEmpty() && YLDUtil.userType == 1)
                    merchantTabs
                else defaultTabs
            )

            // The two-tab list starts on its tab 0, so the pager must also move to page 3 (without
            // animation) to match it.
            if (YLDUtil.token.isNotEmpty() && YLDUtil.userType == 1) {
                bd.vp.setCurrentItem(3, false)
            }

            setOnTabSelectListener(object : SimpleTabSelectListener() {
                override fun onTabSelect(position: Int) {
                    // The tabs are read as the list that is showing: in the five-tab list, tab
                    // positions equal pager pages. In the two-tab list, tab 0 opens page 3 and
                    // tab 1 opens page 4.
                    if (this@MainActivity.bd.tl.tabCount == 5) {
                        // The last tab needs a login: when logged out, the login screen opens and
                        // the pager stays where it was.
                        if (position == 4) {
                            if (YLDUtil.token.isNotEmpty()) {
                                this@MainActivity.bd.vp.setCurrentItem(position)
                                // The page on index 4 gets light status bar text; the other pages
                                // get dark text with a 0.2 darkening alpha.
                                ImmersionBar.with(this@MainActivity).statusBarDarkFont(false).init()
                            } else {
                                this@MainActivity.startActivity<SettingLoginActivity>()
                                // The tab bar has already highlighted the tapped tab; after 600 ms
                                // it is reset to the pager's page, so the highlight matches what
                                // is shown.
                                this@MainActivity.bd.tl.postDelayed({
                                    this@MainActivity.bd.tl.currentTab =
                                        this@MainActivity.bd.vp.currentItem
                                }, 600)
                            }
                        } else {
                            this@MainActivity.bd.vp.setCurrentItem(position)
                            ImmersionBar.with(this@MainActivity).statusBarDarkFont(true, .2f).init()
                        }
                    } else {
                        if (position == 0) {
                            this@MainActivity.bd.vp.setCurrentItem(3)
                            ImmersionBar.with(this@MainActivity).statusBarDarkFont(true, .2f).init()
                        } else {
                            this@MainActivity.bd.vp.setCurrentItem(4)
                            ImmersionBar.with(this@MainActivity).statusBarDarkFont(false).init()
                        }
                    }
                }
            })
        }

        bd.ivService.setOnClickListener {
            openService()
        }

        // Ends the activity and then the whole process with code 0.
        bd.btn.setOnClickListener {
            finish()
            exitProcess(0)
        }
    }

    override fun initData() {
        // Until the agreement flag is stored, OpenInstall is not set up here; the dialog's
        // callback only fetches the version, and the ApplicationInitOver event is the other path
        // in this class that calls initOpenInstall.
        if (SPUtil.getBoolean("AgreeToUse")) {
            initOpenInstall()
            model.getVersion()
        } else {
            // Back presses and outside touches cannot close the dialog, so the user must answer
            // it.
            XPopup.Builder(this).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(MainAgreeDialog(this) {
                    model.getVersion()
                }).show()
        }

        // The share link is only requested for a logged-in user.
        if (YLDUtil.token.isNotEmpty()) model.getShareLink()
    }

    override fun initObserver() {

        model.version.observe(this) { bean ->
            if (YLDUtil.haveUpdate(getVersionName(), bean.versionNumber)) {
                startActivityBundle<SettingUpdateActivity>(
                    SettingUpdateActivity.getBundle(
                        bean.downLoadUrl
                    )
                )
            }
        }

        model.taoSearch.observe(this) { }

        // True means a login has just happened and false a logout; both branches move the pager
        // first and then set the tab list and highlight so the two agree.
        LiveEventBus.get<Boolean>("LoginOrOut").observe(this) { loginOrOut ->
            if (loginOrOut) {
                // Any non-zero user type switches to the two-tab list at pager page 3, which is
                // tab 0 of that list.
                if (YLDUtil.userType != 0) {
                    bd.vp.setCurrentItem(3, false)
                    bd.tl.setTabData(merchantTabs)
                    bd.tl.currentTab = 0
                } else {
                    this.bd.vp.setCurrentItem(0, false)
                    // The five-tab list is only reset when fewer tabs are showing, which avoids
                    // rebuilding tabs that are already right.
                    if (this.bd.tl.tabCount < 5)
                        this.bd.tl.setTabData(this.defaultTabs)
                    this.bd.tl.currentTab = 0
                }
                model.getShareLink()
                // Stores false so later initOpenInstall calls skip reading install parameters,
                // because getBooleanDefaultTrue reads true only until this is stored.
                SPUtil.putBoolean("isOpenInstall", false)
            } else {
                // On logout the home page and five tabs are restored, and then the login screen is
                // opened.
                this.bd.vp.setCurrentItem(0, false)
                if (this.bd.tl.tabCount < 5)
                    this.bd.tl.setTabData(this.defaultTabs)
                this.bd.tl.currentTab = 0
                this@MainActivity.startActivity<SettingLoginActivity>()
            }
            ImmersionBar.with(this@MainActivity).statusBarDarkFont(true, .2f).init()
        }

        // The same index goes to the pager and the tab bar, which matches only while the five-tab
        // list is showing.
        LiveEventBus.get<Int>("MainTabChange").observe(this) { index ->
            this.bd.vp.setCurrentItem(index)
            this.bd.tl.currentTab = index
        }

        LiveEventBus.get<Boolean>("ApplicationInitOver").observe(this) {
            initOpenInstall()
        }
        LiveEventBus.get<Boolean>("HttpMaintain").observe(this) {
            // The extra is read only in onNewIntent, so the maintenance view appears when this
            // launch is delivered to an existing instance.
            startActivity(Intent(this@MainActivity, MainActivity::class.java).putExtra("HttpMaintain", true))
        }
        LiveEventBus.get<String>("ApplicationClipboard").observe(this) {
            // The clipboard text carried by the event is not used; only the search request is
            // started.
            showLoading()
            model.getTaoSearch()
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Example: a press at 10000 ms stores 10000 and shows the toast; a press at 11200 is
        // within 1500 ms and exits; a press at 12000 instead would store a new time and show the
        // toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 1500) {
                exitTime = System.currentTimeMillis()
                toast("再点一次退出应用")
            } else {
                finish()
                exitProcess(0)
            }
            // Returning true consumes the back key, so the activity is never closed by the default
            // back handling.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // 唤醒接收
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent see this one.
        setIntent(intent)
        wakeUpAdapter?.let { OpenInstall.getWakeUp(intent, it) }
        if (intent?.getBooleanExtra("HttpMaintain", false) == true) bd.llMaintain.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        wakeUpAdapter = null
    }

    // 初始化openInstall
    private fun initOpenInstall() {
        // A new adapter replaces any earlier one on each call; wake-up JSON is parsed into
        // OpenInstallBean, stored in inviteInfo, and then handled by toIntent.
        wakeUpAdapter = object : AppWakeUpAdapter() {
            override fun onWakeUp(appData: AppData?) {
                appData?.let {
                    it.data?.let { data ->
                        YLDUtil.inviteInfo = (
                            Gson().fromJson(
                                data,
                                OpenInstallBean::class.java
                            )
                        )
                        toIntent()
                    }
                }
            }
        }
        // Checks the intent that launched the activity for wake-up data, as onNewIntent does for
        // later intents.
        OpenInstall.getWakeUp(intent, wakeUpAdapter)
        // 获取安装参数
        if (SPUtil.getBooleanDefaultTrue("isOpenInstall"))
            // Install parameters follow the same parse-and-route path as a wake-up; null appData
            // or null data is ignored.
            OpenInstall.getInstall { appData, _ ->
                appData?.let {
                    it.data?.let { data ->
                        YLDUtil.inviteInfo = (
                            Gson().fromJson(
                                data,
                                OpenInstallBean::class.java
                            )
                        )
                        toIntent()
                    }
                }
            }
    }

    // openInstall 跳转处理
    private fun toIntent() {
        // inviteInfo is cleared only after a logged-in user has been routed; when logged out the
        // login screen opens and the data stays stored.
        YLDUtil.inviteInfo?.let {
            Logger.e(it.toString())
            it.jumpType?.let { jumpType ->
                when (jumpType) {
                    "1" -> {
                        if (YLDUtil.token.isNotEmpty()) {
                            // The page URL is built from goodsType and goodsId; for example,
                            // goodsType 2 and goodsId 88 give a query ending in
                            // goodsType=2&goodsId=88.
                            startActivityBundle<GoodsDetailActivity>(
                                GoodsDetailActivity.getBundle(
                                    "商品详情",
                                    "https://shop.example/app/#/productDetail?goodsType=${it.goodsType}&goodsId=${it.goodsId}",
                                    it.goodsTitle,
                                    it.goodsImgUrl
                                )
                            )
                            YLDUtil.inviteInfo = null
                        } else {
                            startActivity<SettingLoginActivity>()
                        }
                    }
                    "2" -> {
                        if (YLDUtil.token.isNotEmpty()) {
                            // The merchant screen gets the shop type, cart and id, plus an empty
                            // fourth argument.
                            startActivityBundle<MerchantDetailActivity>(
                                MerchantDetailActivity.getBundle(
                                    it.shopType,
                                    it.shopCart,
                                    it.id,
                                    ""
                                )
                            )
                            YLDUtil.inviteInfo = null
                        } else {
                            startActivity<SettingLoginActivity>()
                        }
                    }
                    "3" -> {
                        if (YLDUtil.token.isNotEmpty()) {
                            // Types 3 and 4 open the same screen with productId.
                            startActivityBundle<MerchantDetailGoodsActivity>(
                                MerchantDetailGoodsActivity.getBundle(
                                    it.shopType,
                                    it.shopCart,
                                    it.productId,
                                    ""
                                )
                            )
                            YLDUtil.inviteInfo = null
                        } else {
                            startActivity<SettingLoginActivity>()
                        }
                    }
                    "4" -> {
                        if (YLDUtil.token.isNotEmpty()) {
                            startActivityBundle<MerchantDetailGoodsActivity>(
                                MerchantDetailGoodsActivity.getBundle(
                                    it.shopType,
                                    it.shopCart,
                                    it.productId,
                                    ""
                                )
                            )
                            YLDUtil.inviteInfo = null
                        } else {
                            startActivity<SettingLoginActivity>()
                        }
                    }
                    "5" -> {
                        // Type 5 opens no screen; a logged-in user just has the data cleared.
                        if (YLDUtil.token.isNotEmpty()) {
                            YLDUtil.inviteInfo = null
                        } else {
                            startActivity<SettingLoginActivity>()
                        }
                    }
                    else -> {}
                }
            } ?: run {
                // Data without a jump type is dropped for a logged-in user; a logged-out user is
                // sent to login only if an invite code is present.
                if (YLDUtil.token.isNotEmpty()) {
                    YLDUtil.inviteInfo = null
                } else {
                    if (it.invitecode.isNotEmpty()) startActivity<SettingLoginActivity>()
                }
            }
        }
    }
}
