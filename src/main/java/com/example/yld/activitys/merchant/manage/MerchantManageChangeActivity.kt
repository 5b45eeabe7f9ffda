/*
 * Lets a merchant edit an existing product. The view model loads the product detail and the
 * category list, the form is filled from that detail, and seven per-field flags record whether
 * each field now differs from it. The submit button is enabled whenever any flag is true. Picked
 * images are added to imgList as local paths and uploaded one at a time through the uploadImg
 * observer, which replaces each path with its host-prefixed URL. On submit, the form is checked,
 * the host prefix is removed from each URL, and getGoodsEdit is called; the goodsEdit result
 * closes the screen with RESULT_OK.
 */
package com.example.yld.activitys.merchant.manage

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.yld.R
import com.example.yld.beans.MerchantGoodsDetailBean
import com.example.yld.beans.MerchantGoodsSortBean
import com.example.yld.databinding.MerchantManageChangeActivityBinding
import com.example.yld.simple.SimpleTextWatcher
import com.example.yld.views.GlideEngine
import com.example.yld.views.YLDUtil
import com.example.yld.views.MyPopupImageLoader
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast
import java.io.File

/**
 * Pairs the generated view binding with a MerchantManageViewModel taken from ViewModelProvider,
 * and handles every click registered at the end of initView.
 */
class MerchantManageChangeActivity :
    BaseTitleActivity<MerchantManageChangeActivityBinding, MerchantManageViewModel>(
        MerchantManageChangeActivityBinding::inflate,
        { ViewModelProvider(it).get(MerchantManageViewModel::class.java) }
    ), View.OnClickListener {
    // The picker is built on first tap from sortList, which the goodsSort observer fills.
    private val sortDialog: OptionsPickerView<MerchantGoodsSortBean> by lazy {
        // options1 is the picked row in sortList; the category counts as changed only if its id
        // differs from the loaded detail's catID.
        val listener = OnOptionsSelectListener { options1, _, _, _ ->
            sortId = sortList[options1].categoryID
            bd.tvSort.text = sortList[options1].categoryName
            isSort = sortId != detailBean.catID
            // The button's enabled state is the OR of all seven change flags, so it turns off
            // again once every field returns to its loaded value.
            bd.btn.isEnabled = isName || isDesc || isPrice || isImg || isOn || isReward || isSort
        }
        OptionsPickerBuilder(this, listener)
            .setSelectOptions(0)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .build<MerchantGoodsSortBean>().also {
                it.setPicker(sortList)
            }
    }
    // Set in the goodsDetail observer; any watcher or click that reads it before the detail
    // arrives throws UninitializedPropertyAccessException.
    private lateinit var detailBean: MerchantGoodsDetailBean
    private val sortList: ArrayList<MerchantGoodsSortBean> = ArrayList()
    // Holds uploaded images as fileHost-prefixed URLs and newly picked images as local paths until
    // each one is uploaded.
    private val imgList: ArrayList<String> = ArrayList()
    private val adapter: MerchantManageChangeAdapter by lazy { MerchantManageChangeAdapter() }
    // 1 means listed and 0 means delisted; sent unchanged to getGoodsEdit.
    private var isUp: Int = 0
    // Rate from getGoodsIntegral, used as a percentage factor in the points preview.
    private var integral: Int = 0
    // Position in imgList of the image currently being uploaded.
    private var index = 0
    // Per-field change flags, each recomputed against detailBean by its own watcher or listener.
    private var isName = false
    private var isDesc = false
    private var isPrice = false
    private var isImg = false
    private var isOn = false
    private var isReward = false
    private var isSort = false
    private var sortId = ""


    companion object {
        /**
         * The "goodsId" key is the one initView reads back.
         */
        fun getBundle(goodsId: String): Bundle {
            val bundle = Bundle()
            bundle.putString("goodsId", goodsId)
            return bundle
        }
    }

    override fun initView() {
        setTitle("产品详情")
        // With no bundle or no goodsId, nothing is loaded and the form stays empty.
        bundle?.let {
            val id = it.getString("goodsId")
            id?.let { idL ->
                showLoading()
                model.getGoodsDetail(idL)
                model.getGoodsSort()
            }
        }

        bd.rvImg.layoutManager = LinearLayoutManager(this)
        bd.rvImg.adapter = adapter.apply {
            addChildClickViewIds(R.id.ivItem, R.id.ivItemClose)
            // Only the two ids registered above reach this listener, so the else branch handles
            // ivItemClose.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivItem -> {
                        XPopup.Builder(this@MerchantManageChangeActivity)
                            .asImageViewer(
                                view.findViewById<ImageView>(R.id.ivItem),
                                position,
                                data,
                                { popupView, index ->
                                    val holder = bd.rvImg.layoutManager?.findViewByPosition(index)
                                    // Moves the viewer's source view as the user swipes, so
                                    // closing animates back to the matching thumbnail; it is null
                                    // if that row is off screen.
                                    popupView.updateSrcView(holder?.findViewById(R.id.ivItem))
                                },
                                MyPopupImageLoader()
                            )
                            .isShowSaveButton(false)
                            .show()
                    }
                    else -> {
                        // imgList and the adapter are changed at the same position, so both must
                        // hold the same images in the same order.
                        imgList.removeAt(position)
                        adapter.removeAt(position)
                        isImg = !equalsAB(detailBean.picList, imgList)
                        bd.btn.isEnabled = isName || isDesc || isPrice || isImg || isOn || isReward || isSort
                    }
                }
            }
        }

        bd.etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Shows a length counter; for example, pasting 60 characters cuts the text to 50,
                // moves the cursor to the end and shows "50/50".
                bd.tvName.text = s?.run {
                    if (this.length > 50) {
                        bd.etName.setText(this.subSequence(0, 50))
                        bd.etName.setSelection(50)
                        toast("产品名称最多50字符")
                        "50/50"
                    } else {
                        "${this.length}/50"
                    }
                } ?: "0/50"
                // Compares the full text, so even a change in whitespace marks the name as
                // changed.
                isName = s.toString() != detailBean.name
                bd.btn.isEnabled = isName || isDesc || isPrice || isImg || isOn || isReward || isSort
            }
        })
        bd.etDesc.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                bd.tvDesc.text = s?.run {
                    if (this.length > 300) {
                        bd.etDesc.setText(this.subSequence(0, 300))
                        bd.etDesc.setSelection(300)
                        toast("产品描述最多300字符")
                        "300/300"
                    } else {
                        "${this.length}/300"
                    }
                } ?: "0/300"
                // The description field is compared with the detail's title field.
                isDesc = s.toString() != detailBean.title
                bd.btn.isEnabled = isName || isDesc || isPrice || isImg || isOn || isReward || isSort
            }
        })
        bd.etPrice.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Points preview is price × ratio × integral / 100, truncated; for example, 20 ×
                // 10 × 50 / 100 = 100. It stays blank until both fields parse.
                if (s.toString().toDoubleOrNull() != null && bd.etReward.text.toString().toDoubleOrNull() != null)
                    bd.tvIntegral.text = (s.toString().toDouble() * bd.etReward.text.toString()
                        .toDouble() * integral / 100).toInt().toString()
                else bd.tvIntegral.text = ""
                // Compared as strings, so "20" and "20.0" count as different prices.
                isPrice = s.toString() != detailBean.price
                bd.btn.isEnabled = isName || isDesc || isPrice || isImg || isOn || isReward || isSort
            }
        })
        bd.etReward.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    // Clamps the ratio to 1–60; for example, "75" becomes "60". The setText call
                    // runs this watcher again with the clamped value, and the selection index
                    // equals the new text's length.
                    if (s.toString().toInt() < 1) {
                        toast("奖励比例为在1到60之间的整数")
                        bd.etReward.setText("1")
                        bd.etReward.setSelection(1)
                    } else if (s.toString().toInt() > 60) {
                        toast("奖励比例为在1到60之间的整数")
                        bd.etReward.setText("60")
                        bd.etReward.setSelection(2)
                    }
                }
                if (s.toString().isNotEmpty() && bd.etPrice.text.toString().toDoubleOrNull() != null)
                    bd.tvIntegral.text = (bd.etReward.text.toString()
                        .toDouble() * bd.etPrice.text.toString()
                        .toDouble() * integral / 100).toInt().toString()
                else bd.tvIntegral.text = ""
                // fanli is cut at the decimal point so it matches the whole number shown in the
                // field; for example, "15.00" compares as "15".
                isReward = s.toString() != detailBean.fanli.substringBefore(".")
                bd.btn.isEnabled = isName || isDesc || isPrice || isImg || isOn || isReward || isSort
            }
        })
        bd.btnImg.setOnClickListener(this)
        bd.svUp.setOnClickListener(this)
        bd.tvSort.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bd.btnImg -> {
                getPermissions()
            }
            bd.svUp -> {
                // The switch has already toggled when the click arrives, so its current state is
                // the new one.
                isUp = if (bd.svUp.isOpened) 1 else 0
                // A detail status of "下架" maps to 0 and any other value maps to 1; the flag is set
                // only when the switch differs from the loaded status.
                isOn = isUp != (if (detailBean.isshangjia == "下架") 0 else 1)
                bd.btn.isEnabled = isName || isDesc || isPrice || isImg || isOn || isReward || isSort
            }
            bd.tvSort -> {
                // The lazy picker reads sortList, so taps are ignored until the category list has
                // arrived.
                if (sortList.isNotEmpty()) sortDialog.show()
            }
            bd.btn -> {
                // Fields are checked in order, and the first empty one stops the submit with its
                // own message.
                if (bd.etName.text.isNullOrEmpty()) {
                    toast("产品名称不能为空")
                    return
                } else if (bd.etDesc.text.isNullOrEmpty()) {
                    toast("产品描述不能为空")
                    return
                } else if (bd.etPrice.text.isNullOrEmpty()) {
                    toast("产品价格不能为空")
                    return
                } else if (bd.etReward.text.isNullOrEmpty()) {
                    toast("产品比例不能为空")
                    return
                }
                // Drop local paths that were never uploaded
                for (i in imgList.indices.reversed()) {
                    if (!imgList[i].startsWith("http"))
                        imgList.removeAt(i)
                }
                // This runs after local paths are dropped, so at least one uploaded image is
                // needed.
                if (imgList.isEmpty()) {
                    toast("产品详情图不能为空")
                    return
                }
                val list = ArrayList<String>()
                imgList.forEach {
                    // Sends paths relative to the host; for example, fileHost + "a.jpg" becomes
                    // "a.jpg".
                    list.add(it.replace(YLDUtil.fileHost, ""))
                }
                showLoading()
                model.getGoodsEdit(
                    detailBean.ID,
                    bd.etName.text.toString(),
                    bd.etDesc.text.toString(),
                    bd.etPrice.text.toString(),
                    list,
                    isUp,
                    bd.etReward.text.toString(),
                    sortId
                )
            }
        }
    }

    override fun initObserver() {
        model.goodsDetail.observe(this) {
            dismissLoading()
            // Assigned before the setText calls below, because each call triggers a watcher that
            // compares against detailBean.
            detailBean = it
            bd.run {
                etName.setText(it.name)
                etName.setSelection(it.name.length)
                etDesc.setText(it.title)
                etPrice.setText(it.price)
                imgList.addAll(it.picList)
                adapter.setList(imgList)
                isUp = if (it.isshangjia == "下架") 0 else 1
                svUp.isOpened = isUp == 1
                tvDate.text = it.createrTimr
                // Shows only the whole-number part of fanli, to match how the ratio watcher
                // compares it.
                etReward.setText(if (it.fanli.contains(".")) it.fanli.substring(
                    0,
                    it.fanli.indexOf(".")
                ) else it.fanli)
                sortId = it.catID
                tvSort.text = it.cat
                tvStatus.text = it.state
            }
            // Requested only after the form is filled, so the goodsIntegral observer can read
            // price and ratio from the fields.
            model.getGoodsIntegral()
        }
        model.goodsSort.observe(this) {
            sortList.clear()
            sortList.addAll(it)
        }
        model.goodsIntegral.observe(this) {
            integral = it
            bd.tvIntegral.text =
                (bd.etPrice.text.toString().toDouble() * bd.etReward.text.toString()
                    .toDouble() * it / 100).toInt().toString()
        }
        // Images are uploaded one at a time; each result replaces the local path and triggers the next upload
        model.uploadImg.observe(this) {
            if (bd.rvImg.visibility == View.GONE) {
                bd.rvImg.visibility = View.VISIBLE
            }
            // Example: with 3 uploaded images and 2 new picks, index starts at 3. This result
            // replaces imgList[3], index becomes 4 and imgList[4] is uploaded; at 5, which equals
            // the list size, the chain stops.
            imgList[index] = YLDUtil.fileHost + it
            // The adapter only ever gets uploaded URLs, so local paths are never shown.
            adapter.addData(YLDUtil.fileHost + it)
            index++
            if (imgList.size > index) {
                model.getUploadImg(File(imgList[index]))
            } else {
                dismissLoading()
                isImg = !equalsAB(detailBean.picList, imgList)
                bd.btn.isEnabled = isName || isDesc || isPrice || isImg || isOn || isReward || isSort
            }
        }
        // A successful edit shows the server message and returns RESULT_OK, so the caller can
        // refresh.
        model.goodsEdit.observe(this) {
            dismissLoading()
            toast(it)
            setResult(RESULT_OK)
            ActivityCompat.finishAfterTransition(this)
        }
    }

    private fun getPermissions() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Removes local paths left over from an earlier selection, so the slot count
                    // below counts only uploaded images.
                    for (i in imgList.indices.reversed()) {
                        if (!imgList[i].startsWith("http"))
                            imgList.removeAt(i)
                    }
                    // Allows up to nine images in total; for example, 6 uploaded images leave room
                    // for 3 more.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .maxSelectNum(9 - imgList.size)
                        .imageEngine(GlideEngine.get())
                        .isWeChatStyle(true)
                        .isCompress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                } else {
                    toast("您拒绝了权限申请，无法选择图片")
                }
            }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed gallery selection is handled; a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selector = PictureSelector.obtainMultipleResult(data)
                    if (!selector.isNullOrEmpty()) {
                        showLoading()
                        // index points at the first new path, which is where the upload chain
                        // starts.
                        index = imgList.size
                        selector.forEach {
                            imgList.add(
                                if (it.isCompressed) it.compressPath else if (it.isCut) it.cutPath else it.realPath
                            )
                        }
                        // Uploads only the first image here; the uploadImg observer uploads the
                        // rest one after another.
                        model.getUploadImg(File(imgList[index]))
                    }
                }
            }
        }
    }

    // Returns true only when both lists have the same size and the same strings in the same order.
    private fun equalsAB(a: List<String>, b: List<String>): Boolean {
        return if (a == b) true else if (a.size != b.size) false else {
            var i = 0
            for (item in a) {
                if (item != b[i++])
                    return false
            }
            true
        }
    }

}
