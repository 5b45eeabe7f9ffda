/*
 * Shows one merchant's detail page: a banner of an optional video followed by photos, the shop's
 * contact fields, a collect (favourite) toggle and a tabbed pager of goods fragments per category.
 * The bundle read in initView sets merchantId, tableNum and the food and cart flags, and initData
 * uses them to request merchant info, the category list and, when logged in, the collect state.
 * Each observer in initObserver then fills its own part of the screen. The category observer also
 * fills list, which the more button hands to GoodsSortActivity. The first video holder seen by the
 * banner is kept in player, so lifecycle callbacks can pause, resume and release it.
 */
package com.example.yld.activitys.merchant.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.example.yld.R
import com.example.yld.activitys.consumer.cart.ConsumerCartActivity
import com.example.yld.activitys.goods.sort.GoodsSortActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.beans.GoodsListSortItemBean
import com.example.yld.beans.MerchantDetailBannerBean
import com.example.yld.databinding.MerchantDetailActivityBinding
import com.example.yld.simple.SimpleOnPageChangeListener
import com.example.yld.views.MyRectangleIndicator
import com.example.yld.views.SlidingPagerAdapter
import com.example.yld.views.YLDUtil
import com.example.yld.views.intentWeb
import com.example.yld.views.dialog.ShareDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.quasatix.common.bases.BaseActivity
import com.quasatix.common.utils.crossFade
import com.quasatix.common.utils.statusBarHeight
import com.quasatix.common.utils.toast
import com.quasatix.common.utils.span.Span
import com.quasatix.common.utils.span.unit.SpanClickUnit
import com.quasatix.common.utils.span.unit.SpanTextUnit

class MerchantDetailActivity : BaseActivity<MerchantDetailActivityBinding, MerchantDetailViewModel>(
    MerchantDetailActivityBinding::inflate,
    { ViewModelProvider(it).get(MerchantDetailViewModel::class.java) }
), View.OnClickListener {

    companion object {
        /**
         * Builds the extras this activity reads back in initView, keyed by the same strings;
         * callers wrap it under the "bundle" extra the way the other detail screens here do.
         */
        fun getBundle(
            isFood: Boolean,
            isCart: Boolean,
            merchantId: String,
            tableNum: String
        ): Bundle {
            return Bundle().apply {
                putBoolean("isFood", isFood)
                putBoolean("isCart", isCart)
                putString("merchantId", merchantId)
                putString("merchantId", merchantId)
                putString("tableNum", tableNum)
            }
        }
    }

    // Defaults used when no bundle arrives; isFood selects the goods title text and the type code
    // sent to the collect calls, and isCart swaps the cart bar with the root content.
    private var isCart = false
    private var isFood = true
    private var merchantId = ""
    private var tableNum = ""

    // Stays null until the banner first reports a page while its current holder is a video holder;
    // after that it is reused for pause, resume and reset.
    private var player: StandardGSYVideoPlayer? = null
    // Created only on the first share click; the apply block registers the dialog with an XPopup
    // builder before onShow is called.
    private val shareDialog by lazy {
        ShareDialog(this).apply {
            XPopup.Builder(this@MerchantDetailActivity).asCustom(this)
        }
    }

    // Category entries passed to GoodsSortActivity; filled by the merchantSort observer, so it is
    // empty if more is tapped before categories arrive.
    private val list = ArrayList<GoodsListSortItemBean>()

    override fun initView() {

        // Sizes the placeholder bar to the status bar height so the content below starts under it.
        bd.bar.layoutParams.height = statusBarHeight(this)

        bundle?.let {
            isFood = it.getBoolean("isFood", true)
            isCart = it.getBoolean("isCart", false)
            // A missing key gives a null String, and toString on null yields the text "null",
            // which is then sent to the requests.
            merchantId = it.getString("merchantId").toString()
            tableNum = it.getString("tableNum").toString()
        }

        bd.tvGoodsTitle.text = if (isFood) "相关商品" else "全部商品"
        bd.clCart.visibility = if (isCart) VISIBLE else GONE
        bd.clRoot.visibility = if (isCart) GONE else VISIBLE

        // Initial cart badge from the shared cart holder; the CartGoodsChange event keeps it
        // current later.
        YLDUtil.cartBean?.let { bean ->
            bd.tvCart.visibility = if (bean.list.isNullOrEmpty()) GONE else VISIBLE
            bd.tvCart.text = bean.list.size.toString()
        }

        bd.banner.addOnPageChangeListener(object : SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                // Captures the player only once. Later selections skip this branch and, away from
                // page 0, reset the video. The banner list puts the video first, so leaving
                // position 0 means leaving the video.
                if (player == null && bd.banner.adapter.viewHolder != null) {
                    (bd.banner.adapter.viewHolder as? MerchantDetailBannerAdapter.VideoHolder)?.let {
                        player = it.video
                        // 视频播放时暂停轮播，暂停、结束或出错时恢复轮播
                        player?.setGSYStateUiListener { status ->
                            when (status) {
                                GSYVideoView.CURRENT_STATE_PLAYING -> {
                                    bd.banner.stop()
                                }
                                GSYVideoView.CURRENT_STATE_PAUSE, GSYVideoView.CURRENT_STATE_AUTO_COMPLETE,
                                GSYVideoView.CURRENT_STATE_ERROR -> {
                                    bd.banner.start()
                                }
                            }
                        }
                    }
                } else if (position != 0) {
                    player?.onVideoReset()
                }
            }

        })

        bd.ivBack.setOnClickListener(this)
        bd.clCart.setOnClickListener(this)
        bd.ivCollect.setOnClickListener(this)
        bd.ivShare.setOnClickListener(this)
        bd.tvAll.setOnClickListener(this)
        bd.ivMore.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            bd.ivBack -> {
                ActivityCompat.finishAfterTransition(this)
            }
            bd.clCart -> {
                ActivityCompat.startActivity(
                    this,
                    Intent(this, ConsumerCartActivity::class.java),
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
                )
            }
            bd.ivCollect -> {
                // An empty token counts as logged out, so the click opens login instead of
                // toggling collect.
                if (YLDUtil.token.isNotEmpty()) {
                    showLoading()
                    // Toggles collect with the same type code (6 or 5, chosen by isFood) that
                    // initData uses for the state query; the loading shown here is dismissed in
                    // the collect observer.
                    model.getCollect(merchantId, if (isFood) 6 else 5)
                } else {
                    ActivityCompat.startActivity(
                        this,
                        Intent(this, SettingLoginActivity::class.java),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
                    )
                }
            }
            bd.ivShare -> {
                // Share link carries merchant id, the food and cart flags and the user's invite
                // code; the current title text is passed as the share title.
                shareDialog.onShow(
                    "https://share.example/#/shareShopDetail?jumpType=2&id=$merchantId&shopType=${isFood}&shopCart=${isCart}&invitecode=${YLDUtil.inviteCode}",
                    bd.tvTitle.text.toString()
                )
            }
            bd.tvAll -> {
                ActivityCompat.startActivity(
                    this,
                    Intent(this, MerchantDetailListActivity::class.java).apply {
                        // The list screen gets the displayed title, so tapping before merchant
                        // info loads passes whatever tvTitle currently holds.
                        putExtra(
                            "bundle", MerchantDetailListActivity.getBundle(
                                isFood,
                                isCart,
                                merchantId,
                                bd.tvTitle.text.toString(),
                                tableNum
                            )
                        )
                    },
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
                )
            }
            bd.ivMore -> {
                ActivityCompat.startActivity(
                    this,
                    Intent(this, GoodsSortActivity::class.java).apply {
                        putExtra(
                            "bundle", GoodsSortActivity.getBundle(
                                list
                            )
                        )
                    },
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
                )
            }
        }
    }

    override fun initData() {
        // All three requests start together; only the merchantInfo observer dismisses this
        // loading, and httpError handles failures through the base class.
        showLoading()
        model.getMerchantInfo(merchantId, tableNum)
        model.getMerchantSort(merchantId)
        // Collect state is queried only when logged in; otherwise the icon keeps its layout
        // default.
        if (YLDUtil.token.isNotEmpty()) model.getIsCollect(
            merchantId,
            if (isFood) 6 else 5
        )
    }

    override fun initObserver() {
        model.merchantInfo.observe(this) { bean ->
            dismissLoading()

            // Audit status 0 or 2 hides the cart bar and refresh area and shows a message in
            // tvEmpty, then stops before the banner and text fields are filled. Any other value
            // renders the page.
            if (bean.auditStatus == 0) {
                bd.clCart.visibility = GONE
                bd.refresh.visibility = GONE

                bd.tvEmpty.text = "该店铺审核中，通过后再下单"
                toast(bd.tvEmpty.text.toString())
                return@observe
            } else if (bean.auditStatus == 2) {
                bd.clCart.visibility = GONE
                bd.refresh.visibility = GONE

                bd.tvEmpty.text = "该店铺未通过审核，或未补全信息"
                toast(bd.tvEmpty.text.toString())
                return@observe
            }

            // Banner order is video (type 1, only the first URL) then each image (type 2). For
            // example, one video and three images give four pages with the video at position 0,
            // which onPageSelected relies on.
            ArrayList<MerchantDetailBannerBean>().let {
                if (!bean.model.video.isNullOrEmpty()) {
                    it.add(MerchantDetailBannerBean(bean.model.video[0], 1))
                }
                if (!bean.model.mertchntImge.isNullOrEmpty()) {
                    bean.model.mertchntImge.forEach { imgUrl ->
                        it.add(
                            MerchantDetailBannerBean(imgUrl, 2)
                        )
                    }
                }
                // Binding the banner to this lifecycle lets the library start and stop autoplay
                // with the activity.
                bd.banner.addBannerLifecycleObserver(this)
                    .setIndicator(MyRectangleIndicator(this))
                    .setAdapter(
                        MerchantDetailBannerAdapter(it)
                    )
            }
            Glide.with(this)
                .load(bean.model.mertchntLogo)
                .centerCrop()
                .crossFade()
                .into(bd.ivTitle)

            bd.tvTitle.text = bean.model.mertchntname
            bd.tvRatio.text = bean.model.mertchntMaxFanli
            bd.tvTime.text =
                "${bean.model.mertchntBeginWorkTime} - ${bean.model.mertchntEndWorkTime}"
            bd.tvScore.text = bean.model.mertchntReputationIntegral
            bd.tvIntegral.text = bean.model.mertchntResidueIntegral

            // Phone, URL and address are each one underlined clickable span. The phone span opens
            // the dialer with a tel: URI, so no call permission is needed.
            bd.tvPhone.text = Span().apply {
                append(SpanTextUnit(bean.model.mertchntTel).setClickableUnit(
                    SpanClickUnit(bd.tvPhone) { _, _ ->
                        startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse("tel:${bean.model.mertchntTel}")
                            )
                        )
                    }.showUnderline().setNormalTextColor(ContextCompat.getColor(this@MerchantDetailActivity, R.color.c_33))
                ))
            }.build()

            bd.tvUrl.text = Span().apply {
                append(SpanTextUnit(bean.model.mertchntURL).setClickableUnit(
                    SpanClickUnit(bd.tvUrl) { _, _ ->
                        intentWeb(bean.model.mertchntURL)
                    }.showUnderline().setNormalTextColor(ContextCompat.getColor(this@MerchantDetailActivity, R.color.c_33))
                ))
            }.build()

            bd.tvAddress.text = Span().apply {
                append(SpanTextUnit(bean.model.mertchntsite).setClickableUnit(
                    SpanClickUnit(bd.tvAddress) { _, _ ->
                        ActivityCompat.startActivity(
                            this@MerchantDetailActivity,
                            Intent(this@MerchantDetailActivity, MerchantDetailMapActivity::class.java).apply {
                                // The map screen receives name, address and the Y then X
                                // coordinates in that argument order.
                                putExtra(
                                    "bundle", MerchantDetailMapActivity.getBundle(
                                        true,
                                        bean.model.mertchntname,
                                        bean.model.mertchntsite,
                                        bean.model.mertchntY,
                                        bean.model.mertchntX
                                    )
                                )
                            },
                            ActivityOptionsCompat.makeSceneTransitionAnimation(this@MerchantDetailActivity).toBundle()
                        )
                    }.showUnderline().setNormalTextColor(ContextCompat.getColor(this@MerchantDetailActivity, R.color.c_33))
                ))
            }.build()

            // tvDesc is a custom view taking the story text through setContent rather than a plain
            // text assignment.
            bd.tvDesc.setContent(bean.model.mertchnStory)
        }

        // Builds one "all" fragment with an empty category id, then one fragment per category. Two
        // categories give three fragments, three titles and two entries in list. The pager adapter
        // and tab strip are replaced on each emission.
        model.merchantSort.observe(this) { bean ->
            ArrayList<Fragment>().also {
                val titles = ArrayList<String>()
                it.add(MerchantDetailFragment.instance(isFood, isCart, merchantId, tableNum, ""))
                titles.add("全部")
                bean.list.forEach { item ->
                    it.add(
                        MerchantDetailFragment.instance(
                            isFood,
                            isCart,
                            merchantId,
                            tableNum,
                            item.id
                        )
                    )
                    titles.add(item.categoryName)
                    list.add(
                        GoodsListSortItemBean(
                            item.picurl.orEmpty(),
                            "",
                            item.id,
                            item.categoryName
                        )
                    )
                }

                bd.vp.adapter =
                    SlidingPagerAdapter(supportFragmentManager, it, titles)
            }
            // The tab strip must be bound after the adapter is set so it reads the titles; it then
            // selects the "all" tab.
            bd.tab.setViewPager(bd.vp)
            bd.tab.currentTab = 0
        }

        model.isCollect.observe(this) { statusBean ->
            bd.ivCollect.setImageResource(if (statusBean.isFavorite) R.drawable.pic_goods_collect else R.drawable.pic_goods_uncollect)
        }

        // Response to a collect toggle. The message is shown as a toast, and the icon state is
        // inferred from it: a message containing 取消 shows uncollected, anything else shows
        // collected.
        model.collect.observe(this) {
            dismissLoading()
            toast(it.msg)
            bd.ivCollect.setImageResource(if (!it.msg.contains("取消")) R.drawable.pic_goods_collect else R.drawable.pic_goods_uncollect)
        }

        // 接收分类选择的index
        LiveEventBus.get<Int>("GoodsSortResult").observe(this) {
            // The index from the sort screen is applied directly as the tab position.
            bd.tab.currentTab = it
        }

        // The badge hides when the shared cart is null or its list is empty; otherwise it shows
        // the item count.
        LiveEventBus.get<String>("CartGoodsChange").observe(this) {
            YLDUtil.cartBean?.let { bean ->
                bd.tvCart.visibility = if (bean.list.isNullOrEmpty()) GONE else VISIBLE
                bd.tvCart.text = bean.list.size.toString()
            } ?: run {
                bd.tvCart.visibility = GONE
            }
        }

    }

    // Only Throwable errors replace the content; the tvEmpty text becomes the exception message,
    // or "null" when it has none.
    override fun httpError(any: Any) {
        super.httpError(any)
        if (any is Throwable) {
            bd.clCart.visibility = GONE
            bd.refresh.visibility = GONE

            bd.tvEmpty.text =  any.message.toString()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Clears the video callbacks after the base back handling has run.
        player?.setVideoAllCallBack(null)
    }

    override fun onResume() {
        super.onResume()
        // Safe call: without a captured video these lifecycle hooks do nothing.
        player?.onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        player?.onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSY player in the process, not only this screen's player.
        GSYVideoManager.releaseAllVideos()
    }

}
