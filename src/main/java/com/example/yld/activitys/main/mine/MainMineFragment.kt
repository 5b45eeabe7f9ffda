/*
 * Shows the signed-in user's profile page, switching between two row layouts based on
 * YLDUtil.userType and filling them from the view model's LiveData. initView wires every row to
 * onClick and, when a token exists, sendLogin resets the layout; onResume then asks the view model
 * for the message count, user info, and either promotions or seller orders. Each observer writes
 * its result into the binding and caches headImg, agreement, phone and sellerInfoBean, which later
 * clicks pass to other screens. A loading overlay is opened before a request and closed in the
 * matching observer or callback. LiveEventBus events for login, avatar and nickname changes update
 * the page without a refresh.
 */
package com.example.yld.activitys.main.mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.alibcprotocol.param.AlibcDegradeType
import com.alibaba.alibcprotocol.param.AlibcShowParams
import com.alibaba.alibcprotocol.param.AlibcTaokeParams
import com.alibaba.alibcprotocol.param.OpenType
import com.baichuan.nb_trade.AlibcTrade
import com.baichuan.nb_trade.callback.AlibcTradeCallback
import com.bumptech.glide.Glide
import com.example.yld.R
import com.example.yld.activitys.consumer.collect.ConsumerCollectActivity
import com.example.yld.activitys.consumer.integral.ConsumerIntegralActivity
import com.example.yld.activitys.consumer.order.ConsumerOrderActivity
import com.example.yld.activitys.consumer.scan.ConsumerScanActivity
import com.example.yld.activitys.merchant.account.MerchantAccountActivity
import com.example.yld.activitys.merchant.integral.MerchantIntegralActivity
import com.example.yld.activitys.merchant.manage.MerchantManageActivity
import com.example.yld.activitys.merchant.order.MerchantOrderActivity
import com.example.yld.activitys.merchant.qr.MerchantQrActivity
import com.example.yld.activitys.merchant.scan.MerchantScanActivity
import com.example.yld.activitys.merchant.sort.MerchantSortActivity
import com.example.yld.activitys.other.agree.OtherAgreeActivity
import com.example.yld.activitys.other.scan.OtherScanActivity
import com.example.yld.activitys.other.web.OtherWebActivity
import com.example.yld.activitys.setting.SettingActivity
import com.example.yld.activitys.setting.msg.SettingMsgActivity
import com.example.yld.activitys.setting.phone.SettingPhoneBindActivity
import com.example.yld.activitys.setting.promotions.SettingPromotionsActivity
import com.example.yld.activitys.setting.safe.SettingSafeActivity
import com.example.yld.activitys.setting.share.SettingShareActivity
import com.example.yld.beans.MainMineSellerInfoBean
import com.example.yld.databinding.MainMineFragmentBinding
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt
import com.quasatix.common.utils.crossFade
import com.quasatix.common.utils.statusBarHeight
import com.quasatix.common.utils.toast

/**
 * The host must be an AppActivity, because every navigation branch casts activity to it and the
 * cast throws otherwise. The view model comes from a ViewModelProvider scoped to this fragment.
 */
class MainMineFragment: BaseFragemnt<MainMineFragmentBinding, MainMineViewModel>({ ViewModelProvider(it).get(MainMineViewModel::class.java) }), View.OnClickListener {
    // Holds the latest seller data and stays null until the sellerInfo observer first fires;
    // clAccount passes it as is, so a tap before then hands null to
    // MerchantAccountActivity.getBundle.
    private var sellerInfoBean: MainMineSellerInfoBean? = null
    // Makes only the first qualifying onResume show the loading overlay; later resumes refresh
    // silently.
    private var isFirst = true
    // Holds the URL currently loaded into ivHead. Observers compare against it so an unchanged
    // image is not reloaded on every refresh, and sendLogin resets it to empty so the next info
    // result loads again.
    private var headImg = ""
    // Copied from the latest user or seller info and passed on to SettingActivity.
    private var agreement = ""
    // Holds the phone from the latest info, with null turned into empty. It is displayed, passed
    // to settings, and gates sign-in.
    private var phone = ""

    override fun layoutId(inflater: LayoutInflater, container: ViewGroup?) = MainMineFragmentBinding.inflate(inflater, container, false)

    override fun initView() {
        // Sizes the top spacer to the status bar height so the content starts below it.
        bd.bar.layoutParams.height = statusBarHeight()

        // Without a token, the role-specific layout is not applied here; a true LoginOrOut event
        // applies it later.
        if (YLDUtil.token.length > 0) sendLogin()

        bd.clMsg.setOnClickListener(this)
        bd.ivSet.setOnClickListener(this)
        bd.ivQr.setOnClickListener(this)
        bd.tvSign.setOnClickListener(this)
        bd.llMsgSet.setOnClickListener(this)
        bd.llMsgInfo.setOnClickListener(this)
        bd.clAccount.setOnClickListener(this)
        bd.clSafe.setOnClickListener(this)
        bd.clSort.setOnClickListener(this)
        bd.clGoods.setOnClickListener(this)
        bd.clOrder.setOnClickListener(this)
        bd.clQrRun.setOnClickListener(this)
        bd.clIntegralRun.setOnClickListener(this)
        bd.clReward.setOnClickListener(this)
        bd.clQrIn.setOnClickListener(this)
        bd.svTao.setOnClickListener(this)
        bd.clPin.setOnClickListener(this)
        bd.clMyIntegral.setOnClickListener(this)
        bd.clShare.setOnClickListener(this)
        bd.clMyOrder.setOnClickListener(this)
        bd.clCollect.setOnClickListener(this)
        bd.clAgree.setOnClickListener(this)
    }

    // Dispatches by comparing the clicked view with the binding's views. Each navigation branch
    // starts its screen with a scene transition animation, and the extras bundle is put under the
    // key "bundle" only when the target's getBundle returns non-null.
    override fun onClick(v: View?) {
        when(v) {
            bd.clMsg -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, SettingMsgActivity::class.java), toBundle())
            }
            // ivHead and tvName are shared elements named "SettingHead" and "SettingName";
            // SettingActivity must use the same transition names for the animation to match them.
            // The name passed is whatever tvName shows at click time.
            bd.ivSet -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity, Pair<View, String>(bd.ivHead, "SettingHead"), Pair<View, String>(bd.tvName, "SettingName")).apply {
                val bundle = SettingActivity.getBundle(phone, headImg, bd.tvName.text.toString(), agreement)
                val intent = Intent(activity as AppActivity, SettingActivity::class.java)
                if (bundle != null) intent.putExtra("bundle", bundle)
                (activity as AppActivity).startActivity(intent, toBundle())
            }
            bd.ivQr -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, OtherScanActivity::class.java), toBundle())
            }
            bd.tvSign -> {
                // Sign-in requires a bound phone. An empty phone, including before any info has
                // arrived, stops here with a toast.
                if (phone.isEmpty()) {
                    toast("需要绑定手机号才可签到")
                    return
                }
                // Numbers starting with any of these five prefixes are refused with a toast; for
                // example "17012345678" stops here, while "13812345678" goes on to the request.
                if (phone.startsWith("162") || phone.startsWith("165") || phone.startsWith("167") || phone.startsWith("170") || phone.startsWith("171")) {
                    toast("使用虚拟号段的用户不能领取签到积分")
                    return
                }
                // The overlay opened here is closed by the signIn observer.
                showLoading()
                model.getSignIn()
            }
            bd.llMsgSet -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, SettingPhoneBindActivity::class.java), toBundle())
            }
            bd.llMsgInfo -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, SettingPromotionsActivity::class.java), toBundle())
            }
            bd.clAccount -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                // Passes the cached sellerInfoBean, which may still be null.
                val bundle = MerchantAccountActivity.getBundle(sellerInfoBean)
                val intent = Intent(activity as AppActivity, MerchantAccountActivity::class.java)
                if (bundle != null) intent.putExtra("bundle", bundle)
                (activity as AppActivity).startActivity(intent, toBundle())
            }
            bd.clSafe -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                // Takes the name and phone from what the views currently display, not from the
                // cached fields.
                val bundle = SettingSafeActivity.getBundle(bd.tvName.text.toString(), bd.tvPhone.text.toString())
                val intent = Intent(activity as AppActivity, SettingSafeActivity::class.java)
                if (bundle != null) intent.putExtra("bundle", bundle)
                (activity as AppActivity).startActivity(intent, toBundle())
            }
            bd.clSort -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, MerchantSortActivity::class.java), toBundle())
            }
            bd.clGoods -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, MerchantManageActivity::class.java), toBundle())
            }
            bd.clOrder -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, MerchantOrderActivity::class.java), toBundle())
            }
            bd.clQrRun -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, MerchantQrActivity::class.java), toBundle())
            }
            bd.clIntegralRun -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, MerchantIntegralActivity::class.java), toBundle())
            }
            bd.clReward -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, MerchantScanActivity::class.java), toBundle())
            }
            bd.clQrIn -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, ConsumerScanActivity::class.java), toBundle())
            }
            bd.svTao -> {
                showLoading()
                // Reads the switch state at click time: opened sends the login request, otherwise
                // the unbind request. The switch is set again from isTBAuthorization on the next
                // user info.
                if (bd.svTao.isOpened) model.getTaoLogin()
                else model.getTaoUnbind()
            }
            bd.clPin -> {
                // Compares against the exact label the userInfo observer writes when
                // isPddAuthorization is 0. After sendLogin the label is empty, so a tap before
                // info arrives takes the else branch and shows the toast.
                if (bd.tvPin.text.toString() == "未授权") {
                    showLoading()
                    model.getPddLink()
                } else {
                    toast("已授权")
                }
            }
            bd.clMyIntegral -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, ConsumerIntegralActivity::class.java), toBundle())
            }
            bd.clShare -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, SettingShareActivity::class.java), toBundle())
            }
            bd.clMyOrder -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, ConsumerOrderActivity::class.java), toBundle())
            }
            bd.clCollect -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                (activity as AppActivity).startActivity(Intent(activity as AppActivity, ConsumerCollectActivity::class.java), toBundle())
            }
            bd.clAgree -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                // Passes 3 to OtherAgreeActivity.getBundle as its only argument.
                val bundle = OtherAgreeActivity.getBundle(3)
                val intent = Intent(activity as AppActivity, OtherAgreeActivity::class.java)
                if (bundle != null) intent.putExtra("bundle", bundle)
                (activity as AppActivity).startActivity(intent, toBundle())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests go out only when a token exists and the lifecycle reports STARTED at this
        // point.
        if (lifecycle.currentState == Lifecycle.State.STARTED && YLDUtil.token.length > 0) {
            if (isFirst) {
                isFirst = false
                showLoading()
            }

            // getUserInfo is sent for every user type; only the last call depends on userType,
            // with 0 asking for promotions and any other value asking for seller orders.
            model.getMsgNum()
            model.getUserInfo()
            if (YLDUtil.userType == 0) model.getUserPromotions()
            else model.getSellerOrder()
        }
    }

    override fun initObserver() {
        model.msgNum.observe(this) {
            // Sets the badge: a count of 0 hides it, 57 shows "57", and 100 or more shows "99+".
            bd.tvMsg.visibility = if (it.count==0) View.GONE else View.VISIBLE
            bd.tvMsg.text = if (it.count<100) it.count.toString() else "99+"
        }
        model.userInfo.observe(this) {
            // Closes any overlay still open, such as the one from the first onResume.
            dismissLoading()

            // Reloads the avatar only when the URL differs; on a load error Glide shows the
            // default head drawable.
            if (headImg != it.userImg) {
                headImg = it.userImg
                Glide.with(this).load(headImg).centerCrop().crossFade().error(R.drawable.pic_head_default).into(bd.ivHead)
            }
            agreement = it.agreement
            phone = it.userTel ?: ""
            bd.tvName.text = it.nickName
            bd.tvPhone.text = phone
            // Expects userJifen to hold at least one entry; only the first entry's totals are
            // shown.
            bd.tvIntegralIn.text = it.userJifen[0].userIntegralTotal
            bd.tvIntegral.text = it.userJifen[0].userIntegral
            bd.tvIntegralOut.text = it.userJifen[0].userIntegralUsed
            // llMsgSet is shown only when isPhoneExist is 1 and hidden for any other value.
            bd.llMsgSet.visibility = if (it.isPhoneExist==1) View.VISIBLE else View.GONE
            bd.svTao.isOpened = it.isTBAuthorization==1
            // Any value other than 0 counts as authorized, and the label text set here is what the
            // clPin branch tests.
            if (it.isPddAuthorization==0) {
                bd.tvPin.text = "未授权"
                bd.tvPin.setTextColor(ContextCompat.getColor(requireContext(), R.color.c_66))
            } else {
                bd.tvPin.text = "已授权"
                bd.tvPin.setTextColor(ContextCompat.getColor(requireContext(), R.color.c_4a90e2))
            }
        }
        model.sellerInfo.observe(this) {
            dismissLoading()

            // Cached for the clAccount tap.
            sellerInfoBean = it
            val logo = it.logo
            // A null logo keeps the current avatar, while a new URL replaces it.
            if (null != logo && headImg != logo) {
                headImg = logo
                Glide.with(this).load(headImg).centerCrop().crossFade().error(R.drawable.pic_head_default).into(bd.ivHead)
            }
            agreement = it.agreement
            phone = it.phone ?: ""
            bd.tvName.text = it.name
            bd.tvPhone.text = phone
            // The order and QR rows appear only when bigCatgroup is "1". This observer never hides
            // them, so they are hidden only because sendLogin hid them.
            if (it.bigCatgroup.isNotEmpty() && it.bigCatgroup=="1") {
                bd.clOrder.visibility = View.VISIBLE
                bd.clQrRun.visibility = View.VISIBLE
            }
            // Unlike the userInfo observer, this only shows llMsgSet; a value other than 1 leaves
            // whatever visibility sendLogin set.
            if (it.isPhoneExist==1) bd.llMsgSet.visibility = View.VISIBLE
        }
        model.userPromotions.observe(this) {
            // The row shows only when the activity flag is true and the login message is
            // non-empty; otherwise it is hidden.
            if (it.activityState && !it.activityMessage.loginMessage.isNullOrEmpty()) {
                bd.llMsgInfo.visibility = View.VISIBLE
                bd.tvMsgInfo.text = it.activityMessage.loginMessage
            } else {
                bd.llMsgInfo.visibility = View.GONE
            }
        }
        model.sellerOrder.observe(this) {
            // The order marker is hidden for null, empty or "0", and shown for any other string,
            // such as "3".
            bd.vOrder.visibility = if (it.isNullOrEmpty() || it=="0") View.GONE else View.VISIBLE
        }
        model.signIn.observe(this) {
            dismissLoading()

            // Shows the result dialog with the response's msg and checkInMsg.
            XPopup.Builder(requireContext()).asCustom(MainMineSignDialog(requireContext(), it.msg, it.checkInMsg)).show()
        }
        model.taoLogin.observe(this) {
            // Closes the overlay from the svTao tap, then shows the response string as a toast.
            dismissLoading()

            toast(it)
        }
        model.taoLink.observe(this) {
            // Opens the returned URL through the Alibc trade SDK in native mode, falling back to
            // an H5 page at the same URL; the taoke parameters are all empty strings.
            val alibcShowParams = AlibcShowParams()
            alibcShowParams.openType = OpenType.Native
            alibcShowParams.degradeType = AlibcDegradeType.H5
            alibcShowParams.degradeUrl = it.url
            alibcShowParams.clientType = "taobao"
            val alibcTaokeParams = AlibcTaokeParams("", "", "")
            // The overlay is closed in both callbacks rather than when the value is emitted. On
            // failure, only code -1 shows the message as a toast; other codes close silently.
            AlibcTrade.openByUrl(requireContext(), it.url, alibcShowParams, alibcTaokeParams, HashMap(), object : AlibcTradeCallback {
                override fun onFailure(code: Int, msg: String?) {
                    dismissLoading()
                    if (code == -1) toast(msg.toString())
                }
                override fun onSuccess(code: Int) {
                    dismissLoading()

                    Logger.e("绑定成功:$code")
                }
            })
        }
        model.taoUnbind.observe(this) {
            dismissLoading()

            toast(it)
        }
        model.pddLink.observe(this) {
            dismissLoading()

            // Opens the returned URL in OtherWebActivity, with the title passed as the first
            // argument.
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity as AppActivity).apply {
                val bundle = OtherWebActivity.getBundle("拼多多授权", it.url)
                val intent = Intent(activity as AppActivity, OtherWebActivity::class.java)
                if(bundle != null) intent.putExtra("bundle", bundle)
                (activity as AppActivity).startActivity(intent, toBundle())
            }
        }

        // A true value reapplies the layout through sendLogin; false is ignored here.
        LiveEventBus.get<Boolean>("LoginOrOut").observe(this) { if (it) sendLogin() }
        // Always reloads, even for the same URL, and updates headImg so that the next info result
        // with this URL does not reload it again.
        LiveEventBus.get<String>("HeadUrlChange").observe(this) {
            headImg = it
            Glide.with(this).load(headImg).centerCrop().crossFade().error(R.drawable.pic_head_default).into(bd.ivHead)
        }
        LiveEventBus.get<String>("NicknameChange").observe(this) { bd.tvName.text = it }
    }

    // Resets the page to the layout for YLDUtil.userType before fresh data arrives. Info-driven
    // rows are hidden, each role row is shown or hidden depending on whether userType is 0, and
    // the Taobao switch and Pin label are cleared.
    private fun sendLogin() {
        bd.llMsgSet.visibility = View.GONE
        bd.llMsgInfo.visibility = View.GONE
        bd.clOrder.visibility = View.GONE
        bd.clQrRun.visibility = View.GONE
        bd.tvMsg.visibility = View.GONE

        // With userType 0, the sign, integral, message, QR-in, Tao, Pin, my-integral, my-order and
        // collect rows show, while the account, sort, goods, integral-run and reward rows hide;
        // any other value gives the opposite.
        bd.tvSign.visibility = if (YLDUtil.userType==0) View.VISIBLE else View.GONE
        bd.clIntegral.visibility = if (YLDUtil.userType==0) View.VISIBLE else View.GONE
        bd.sMsg.visibility = if (YLDUtil.userType==0) View.VISIBLE else View.GONE
        bd.clAccount.visibility = if (YLDUtil.userType==0) View.GONE else View.VISIBLE
        bd.clQrIn.visibility = if (YLDUtil.userType==0) View.VISIBLE else View.GONE
        bd.clTao.visibility = if (YLDUtil.userType==0) View.VISIBLE else View.GONE
        bd.clPin.visibility = if (YLDUtil.userType==0) View.VISIBLE else View.GONE
        bd.clSort.visibility = if (YLDUtil.userType==0) View.GONE else View.VISIBLE
        bd.clGoods.visibility = if (YLDUtil.userType==0) View.GONE else View.VISIBLE
        bd.clIntegralRun.visibility = if (YLDUtil.userType==0) View.GONE else View.VISIBLE
        bd.clReward.visibility = if (YLDUtil.userType==0) View.GONE else View.VISIBLE
        bd.clMyIntegral.visibility = if (YLDUtil.userType==0) View.VISIBLE else View.GONE
        bd.clMyOrder.visibility = if (YLDUtil.userType==0) View.VISIBLE else View.GONE
        bd.clCollect.visibility = if (YLDUtil.userType==0) View.VISIBLE else View.GONE

        bd.svTao.isOpened = false
        bd.tvPin.text = ""

        val layoutParams = bd.ivBg.layoutParams as ConstraintLayout.LayoutParams
        // Sets the background's width-to-height ratio: for a view 1125 px wide, this gives a
        // height of 564 px when userType is 0 and 444 px otherwise.
        layoutParams.dimensionRatio = if (YLDUtil.userType==0) "1125:564" else "1125:444"
        // The background image, default avatar, headImg reset and name and phone clearing all run
        // 200 ms later on the view's handler rather than immediately.
        bd.ivBg.postDelayed({
            Glide.with(requireContext()).load(if (YLDUtil.userType==0) R.drawable.pic_main_mine_bg else R.drawable.pic_main_mine_bg1).centerCrop().into(bd.ivBg)
            Glide.with(this).load(R.drawable.pic_head_default).centerCrop().into(bd.ivHead)
            headImg = ""
            bd.tvName.text = ""
            bd.tvPhone.text = ""
        }, 200)
    }
}
