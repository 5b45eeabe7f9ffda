/*
 * Lets a merchant choose a points recharge package, edit name, description, link and logo, and
 * submit a recharge whose returned URL opens in a web screen. initData asks the view model for
 * integral info, and its observer fills the form, the logo URL and the prices list behind the
 * lazily built picker. Tapping the logo requests permissions and opens a single-image,
 * square-cropped gallery; onActivityResult uploads the chosen file, and the upload observer
 * replaces headImg with the hosted path. The button checks price and name, then calls getRecharge
 * with headImg; that result launches OtherWebActivity and closes this screen 600 ms later.
 */
package com.example.yld.activitys.merchant.integral

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.example.yld.R
import com.example.yld.activitys.other.web.OtherWebActivity
import com.example.yld.simple.SimpleTextWatcher
import com.example.yld.views.GlideEngine
import com.example.yld.views.YLDUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.permissionx.guolindev.PermissionX
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.crossFade
import com.quasatix.common.utils.toast
import com.example.yld.databinding.MerchantIntegralGetActivityBinding
import java.io.File

/**
 *   desc : 商家中心积分充值
 */
class MerchantIntegralGetActivity : BaseTitleActivity<MerchantIntegralGetActivityBinding, MerchantIntegralViewModel>
    (MerchantIntegralGetActivityBinding::inflate, { ViewModelProvider(it).get(MerchantIntegralViewModel::class.java) }),
    View.OnClickListener {

    // Package prices taken from the latest integral info; the picker is handed this same list when
    // it is first built.
    private val prices = ArrayList<String>()
    // Chosen package price; it stays empty until the picker confirms a valid index, and submitting
    // is refused while it is empty.
    private var price = ""
    // Logo URL sent with the recharge: first the merchant's stored logo, then the host-prefixed
    // path of each upload.
    private var headImg = ""

    override fun initView() {
        setTitle("积分中心")
        bd.etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable shows 0/50.
                bd.tvName.text =
                    s?.let {
                        // Cutting the text calls this watcher again with exactly 50 characters, so
                        // the counter ends at 50/50; pasting 60 characters keeps the first 50.
                        if (s.length > 50) {
                            bd.etName.setText(s.subSequence(0, 50))
                            bd.etName.setSelection(50)
                            toast("商家名称最多50字符")
                            "50/50"
                        } else {
                            "${s.length}/50"
                        }
                    }
                        ?: "0/50"
            }
        })
        // Same counter and cap as the name, with a limit of 300 characters.
        bd.etDesc.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                bd.tvDesc.text =
                    s?.let {
                        if (s.length > 300) {
                            bd.etDesc.setText(s.subSequence(0, 300))
                            bd.etDesc.setSelection(300)
                            toast("商家描述最多300字符")
                            "300/300"
                        } else {
                            "${s.length}/300"
                        }
                    }
                        ?: "0/300"
            }
        })
        bd.tvSort.setOnClickListener(this)
        bd.ivLogo.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
    }

    private val dialog: OptionsPickerView<String> by lazy {
        // A selection whose index lies outside prices, as with an empty list, is ignored and
        // leaves price unchanged.
        val dialog = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            if (options1 !in prices.indices) return@OnOptionsSelectListener
            price = prices[options1]
            bd.tvSort.text = prices[options1]
        }).setSelectOptions(0)
            .setCancelText("取消").setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .build<String>()
        // The options come from prices at the moment the picker is first built, on the first tap
        // of tvSort.
        dialog.setPicker(prices)
        dialog
    }

    override fun onClick(v: View) {
        when (v) {
            bd.tvSort -> dialog.show()
            bd.ivLogo -> getPermissions()
            bd.btn -> {
                // Package is checked before name; description, link and logo may be empty.
                if (price.isEmpty()) {
                    toast("请选择套餐")
                    return
                }
                if (bd.etName.text.isNullOrEmpty()) {
                    toast("商家名称不能为空")
                    return
                }
                showLoading()
                model.getRecharge(price, bd.etName.text.toString(), bd.etDesc.text.toString(), headImg, bd.etLink.text.toString())
            }
        }
    }

    override fun initData() {
        // The loading indicator is dismissed by the integralInfo observer.
        showLoading()
        model.getIntegralInfo()
    }

    override fun initObserver() {
        //初始页面
        model.integralInfo.observe(this) {
            dismissLoading()
            //商家头像
            headImg = it.merchantInfo.logo
            //加载banner
            Glide.with(this)
                .load(it.RechangeBanner)
                .crossFade()
                .into(bd.ivBanner)
            //加载头像
            Glide.with(this)
                .load(headImg)
                .centerCrop()
                .crossFade()
                .error(R.drawable.pic_head_default)
                .into(bd.ivLogo)
            //商家名称
            bd.etName.setText(it.merchantInfo.name)
            bd.tvName.text = "${it.merchantInfo.name.length}/50"
            //商家描述
            bd.etDesc.setText(it.merchantInfo.describe)
            bd.tvDesc.text = "${it.merchantInfo.describe.length}/300"
            //商家链接
            bd.etLink.setText(it.merchantInfo.URl)
            // Cleared before refilling so a repeated info emission does not duplicate packages; a
            // null or empty recharge list leaves no options.
            prices.clear()
            //充值选择
            if (!it.recharge.isNullOrEmpty()) {
                it.recharge.forEach { price ->
                    prices.add(price.price)
                }
            }
        }
        //上传图片
        model.getUploadImg().observe(this) {
            dismissLoading()
            bd.ivLogo.visibility = View.VISIBLE
            // The upload result is a path relative to YLDUtil.fileHost and is prefixed to form the
            // full URL.
            headImg = "${YLDUtil.fileHost}${it}"
            //加载头像
            Glide.with(this)
                .load(headImg)
                .centerCrop()
                .crossFade()
                .error(R.drawable.pic_head_default)
                .into(bd.ivLogo)
        }
        //充值
        model.getRecharge().observe(this) {
            dismissLoading()
            val bundle: Bundle? = OtherWebActivity.getBundle("充值", it.url)
            // An empty shared-element array, so the scene transition animates no shared views.
            val pairs = arrayOf<Pair<View, String>>()
            // If getBundle returns null, the web screen is opened without the bundle extra.
            val intent = bundle?.let { extras -> Intent(this, OtherWebActivity::class.java).putExtra("bundle", extras) }
                ?: Intent(this, OtherWebActivity::class.java)
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pairs)
            ActivityCompat.startActivity(this, intent, compat.toBundle())
            // This screen finishes 600 ms after the web screen is started, so going back from the
            // web page does not return here.
            bd.btn.postDelayed({
                finish()
            }, 600)
        }
    }

    //获取图片
    private fun getPermissions() {
        // All three permissions must be granted; any denial shows a toast and the gallery is not
        // opened.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .imageEngine(GlideEngine.get())
                        .isWeChatStyle(true)
                        .isSingleDirectReturn(true)
                        //图片压缩
                        .isCompress(true)
                        //图片裁剪
                        .isEnableCrop(true)
                        //裁剪宽高比
                        .withAspectRatio(1, 1)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                } else {
                    toast("您拒绝了权限申请，无法选择图片")
                }
            }
    }

    @Suppress("UseExpressionBody")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the gallery request code is handled; cancelling leaves the
        // current logo.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList: List<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
            if (!selectList.isNullOrEmpty()) {
                showLoading()
                // Takes the compressed file when compression ran, otherwise the cropped file, from
                // the first selected item only.
                val path = if (selectList[0].isCompressed) selectList[0].compressPath else selectList[0].cutPath
                model.getUploadImg(File(path))
            }
        }
    }
}
