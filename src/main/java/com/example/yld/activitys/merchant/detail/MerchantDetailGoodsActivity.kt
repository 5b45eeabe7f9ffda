/*
 * Shows one goods item, either a food item or a shop item depending on isFood. The user can
 * favorite it, share it and, for food, add it to the cart held in YLDUtil.cartBean. Launch
 * arguments come from the bundle built by getBundle and are read in initView. initData then asks
 * the view model for the detail and, when a token exists, for the favorite state. The observers in
 * initObserver fill the page and store goodsBean, which the add-to-cart button reads, so that
 * button depends on the detail having arrived.
 */
package com.example.yld.activitys.merchant.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.example.yld.R
import com.example.yld.activitys.consumer.cart.ConsumerCartActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.beans.ConsumerCartBean
import com.example.yld.beans.ConsumerCartGoodsBean
import com.example.yld.beans.MerchantDetailGoodsDetailBean
import com.example.yld.databinding.MerchantDetailGoodsActivityBinding
import com.example.yld.views.MyRectangleIndicator
import com.example.yld.views.YLDUtil
import com.example.yld.views.dialog.ShareDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.quasatix.common.bases.BaseActivity
import com.quasatix.common.utils.statusBarHeight
import com.quasatix.common.utils.toast
import com.quasatix.common.utils.span.Span
import com.quasatix.common.utils.span.unit.SpanTextUnit

class MerchantDetailGoodsActivity :
    BaseActivity<MerchantDetailGoodsActivityBinding, MerchantDetailViewModel>(MerchantDetailGoodsActivityBinding::inflate,{ViewModelProvider(it).get(MerchantDetailViewModel::class.java)}),View.OnClickListener {
    // Defaults here match the defaults passed to getBoolean in initView, so a missing bundle
    // behaves like a food item outside a cart.
    private var isFood = true
    // Gates the quantity buttons and add-to-cart; when false the button only shows the toast
    // asking the user to scan the table QR code.
    private var isCart = false
    // Assigned only by the goodsDetail observer.
    private lateinit var goodsBean: MerchantDetailGoodsDetailBean
    private var goodsId = ""
    private var tableNum = ""
    // Built on the first share tap; the XPopup builder wraps the dialog as a custom popup.
    private val shareDialog by lazy { ShareDialog(this).apply { XPopup.Builder(this@MerchantDetailGoodsActivity).asCustom(this) } }
    // Stays empty unless the loaded detail has pictures, and is passed to the share dialog as the
    // image.
    private var imgUrl = ""
    // Quantity to add, starting at 1; tvSub keeps it from going below 1.
    private var count = 1

    companion object {
        /**
         * The keys written here must match the keys read back in initView.
         */
        fun getBundle(
            isFood: Boolean,
            isCart: Boolean,
            goodsId: String,
            tableNum: String
        ) = Bundle().apply {
            putBoolean("isFood", isFood)
            putBoolean("isCart", isCart)
            putString("goodsId", goodsId)
            putString("tableNum", tableNum)
        }
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the content sits below it.
        bd.bar.layoutParams.height = statusBarHeight()
        bundle?.apply {
            isFood = getBoolean("isFood", true)
            isCart = getBoolean("isCart", false)
            goodsId = "${getString("goodsId")}"
            tableNum = "${getString("tableNum")}"
        }
        // The cart badge counts distinct goods lines, not units: two different items with
        // quantities 3 and 1 show 2. Non-food items hide the quantity row and the button.
        if (isFood) {
            bd.clCart.visibility = if (isCart) VISIBLE else GONE
            YLDUtil.cartBean?.apply {
                bd.tvCart.visibility = if (list != null && list.isNotEmpty()) VISIBLE else GONE
                bd.tvCart.text = "${list.size}"
            }
        } else {
            bd.llNum.visibility = GONE
            bd.btn.visibility = GONE
        }
        bd.ivBack.setOnClickListener(this)
        bd.clCart.setOnClickListener(this)
        bd.ivCollect.setOnClickListener(this)
        bd.ivShare.setOnClickListener(this)
        bd.tvSub.setOnClickListener(this)
        bd.tvAdd.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            // Finishing after the transition lets the shared-element animation play in reverse.
            bd.ivBack -> ActivityCompat.finishAfterTransition(this)
            bd.clCart -> ActivityCompat.startActivity(
                this,
                Intent(this, ConsumerCartActivity::class.java),
                ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
            )
            bd.ivCollect -> {
                // A non-empty token counts as logged in. The type code is 4 for food and 3
                // otherwise, the same code initData uses for the favorite query.
                if (YLDUtil.token.isNotEmpty()) {
                    showLoading()
                    model.getGoodsCollect(goodsId, if (isFood) 4 else 3)
                } else
                    ActivityCompat.startActivity(
                        this,
                        Intent(this, SettingLoginActivity::class.java),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
                    )
            }
            bd.ivShare -> {
                // Food links also carry the shopCart flag. The title comes from tvTitle, so it
                // reflects the loaded name only after the detail arrives.
                shareDialog.onShow("https://share.example/#/${
                    if (isFood) {
                        "shareEarthDetail?jumpType=3&ProductId=$goodsId&shopCart=$isCart&invitecode=${YLDUtil.inviteCode}"
                    } else {
                        "shareShopGoodsDetail?jumpType=4&ProductId=$goodsId&invitecode=${YLDUtil.inviteCode}"
                    }
                }", bd.tvTitle.text.toString(), imgUrl)
            }
            bd.tvSub -> if (isCart) {
                count--
                if(count<1)count=1
                bd.tvNum.text="$count"
            }
            bd.tvAdd -> if (isCart) {
                count++
                bd.tvNum.text="$count"
            }
            bd.btn -> if (isCart) {
                // A missing cart, or one for a different merchant, is replaced by a new cart
                // holding only this item, so the previous merchant's lines are dropped.
                if (YLDUtil.cartBean == null || YLDUtil.cartBean?.merchantId != goodsBean.merchantId) {
                    YLDUtil.cartBean = ConsumerCartBean(
                        goodsBean.merchantId,
                        goodsBean.merchantName,
                        tableNum,
                        arrayListOf(
                            ConsumerCartGoodsBean(
                                goodsBean.model.goodid,
                                count,
                                goodsBean.model.name,
                                goodsBean.model.price,
                                goodsBean.model.goodImage,
                                0.0,
                                goodsBean.model.fanbi,
                                goodsBean.model.integral,
                                goodsBean.model.clickUrl,
                                "",
                                false
                            )
                        )
                    )
                } else {
                    // Merges into the same merchant's cart. An existing line with the same goods
                    // ID gains count, so 2 in the cart plus count 3 gives 5. Otherwise a new line
                    // is appended.
                    YLDUtil.cartBean?.apply {
                        if (list.indexOfFirst { it.goodsID == goodsBean.model.goodid } == -1)
                            list.add(
                                ConsumerCartGoodsBean(
                                    goodsBean.model.goodid,
                                    count,
                                    goodsBean.model.name,
                                    goodsBean.model.price,
                                    goodsBean.model.goodImage,
                                    0.0,
                                    goodsBean.model.fanbi,
                                    goodsBean.model.integral,
                                    goodsBean.model.clickUrl,
                                    "",
                                    false
                                )
                            )
                        else
                            list[list.indexOfFirst { it.goodsID == goodsBean.model.goodid }].apply {
                                goodsNumber += count
                            }
                    }
                }
                // The toast says the item was added to the cart.
                toast("商品已加入购物车")
                // Posts an empty payload on CartGoodsChange so any observers of that event can
                // refresh their cart views.
                LiveEventBus.get<String>("CartGoodsChange").post("")
                // Refreshes the badge the same way initView does, now with the updated line count.
                YLDUtil.cartBean?.apply {
                    bd.tvCart.visibility = if (list != null && list.isNotEmpty()) VISIBLE else GONE
                    bd.tvCart.text = "${list.size}"
                }
            } else toast("请扫描餐桌二维码下单")
        }
    }

    // The loading shown here is dismissed by the goodsDetail observer. The favorite query runs
    // only when logged in.
    override fun initData() {
        showLoading()
        model.getGoodsDetail(isFood, goodsId)
        if (YLDUtil.token.isNotEmpty())
            model.getGoodsIsCollect(goodsId, if (isFood) 4 else 3)
    }

    override fun initObserver() {
        model.goodsDetail.observe(this, {
            dismissLoading()
            goodsBean = it
            // The button's selected state is set only for food opened with a non-empty table
            // number.
            if (isFood && tableNum.isNotEmpty()) bd.btn.isSelected = isCart
            // Both the banner and imgUrl are set only when there are detail pictures, yet imgUrl
            // takes goodImage rather than one of those pictures.
            if (!it.model.goodInfoPic.isNullOrEmpty()){
                imgUrl = it.model.goodImage
                bd.banner
                    .addBannerLifecycleObserver(this)
                    .setIndicator(MyRectangleIndicator(this))
                    .setAdapter(MerchantDetailGoodsAdapter(it.model.goodInfoPic))
            }
            bd.tvTitle.text = it.model.name
            bd.tvDesc.text = it.model.describe
            // The price is built as a currency symbol at 24f, a spacer at 8f and the price at 32f
            // in one colour, followed by per-portion text and the estimated points.
            bd.tvPrice.text = Span().append(
                SpanTextUnit(
                    "¥", ContextCompat.getColor(this, R.color.c_f45454), 24f
                )
            ).append(SpanTextUnit(" ", 0, 8f)).append(
                SpanTextUnit(
                    it.model.price,
                    ContextCompat.getColor(this, R.color.c_f45454),
                    32f
                )
            ).append(" /1份          预估积分：${it.model.integral}").build()
        })
        model.goodsIsCollect.observe(this, {
            // The icon follows isFavorite from the initial query only.
            bd.ivCollect.setImageResource(if (it.isFavorite) R.drawable.pic_goods_collect else R.drawable.pic_goods_uncollect)

        })
        model.goodsCollect.observe(this, {
            dismissLoading()
            toast(it.msg)
            // The icon is chosen by comparing msg with the favorite-succeeded text. Any other
            // message, including a successful removal, shows the unfavorited icon.
            bd.ivCollect.setImageResource(if (it.msg == "收藏成功") R.drawable.pic_goods_collect else R.drawable.pic_goods_uncollect)
        })
    }
}
