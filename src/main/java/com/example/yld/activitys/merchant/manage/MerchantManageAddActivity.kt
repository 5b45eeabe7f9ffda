/*
 * Runs a merchant's add-product form (category, name, description, price, reward ratio, listing
 * switch and up to nine images) and sends it through the view model. Picked images are added to
 * imgList as local paths and uploaded one at a time. Each upload result replaces its entry with a
 * host-prefixed URL, shows it in the adapter and starts the next upload. Categories are refetched
 * on every resume and the integral rate once in initData, both delivered to the observers set up
 * in initObserver. Submitting validates the fields, keeps only uploaded URLs and strips the host
 * before calling getGoodsAdd, whose observer sets RESULT_OK and finishes.
 */
package com.example.yld.activitys.merchant.manage

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.example.yld.R
import com.example.yld.activitys.merchant.sort.MerchantSortActivity
import com.example.yld.beans.MerchantGoodsSortBean
import com.example.yld.databinding.MerchantManageAddActivityBinding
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
 * 商家商品 商品管理 添加商品界面
 */
class MerchantManageAddActivity :
    BaseTitleActivity<MerchantManageAddActivityBinding, MerchantManageViewModel>(
        MerchantManageAddActivityBinding::inflate,
        { ViewModelProvider(it)[MerchantManageViewModel::class.java] }
    ), View.OnClickListener {
    // Position in imgList of the image being uploaded; onActivityResult sets it to the first new
    // entry and the uploadImg observer advances it.
    private var index = 0
    // Integral rate from goodsIntegral, used as a percentage in the preview: price 100, reward 10,
    // integral 5 gives 100*10*5/100 = 50.
    private var integral = 0
    // Sent as the listing flag; it changes only when svUp is clicked, so 0 is sent until then.
    private var isUp = 0

    // Built lazily on the first show, which onClick allows only when sortList is not empty; the
    // pick stores the category's ID in sortId and its name in tvSort, and submit validates that
    // label.
    private val sortDialog by lazy {
        OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->
            sortId = sortList[options1].categoryID
            bd.tvSort.text = sortList[options1].categoryName
        }.setSelectOptions(0)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .build<MerchantGoodsSortBean>().apply {
                setPicker(sortList)
            }
    }
    private val adapter by lazy { MerchantManageAddAdapter() }
    private val sortList = arrayListOf<MerchantGoodsSortBean>()
    // Mixes uploaded URLs (prefixed with YLDUtil.fileHost) and local paths still waiting for
    // upload; only URLs are ever added to the adapter.
    private val imgList = arrayListOf<String>()

    // Stays empty until a category is picked in sortDialog.
    private var sortId = ""

    override fun initView() {
        setTitle("添加产品")

        bd.rvImg.layoutManager = LinearLayoutManager(this)
        adapter.apply {
            // Tapping the thumbnail opens the viewer; tapping the close icon deletes the image.
            addChildClickViewIds(R.id.ivItem, R.id.ivItemClose)
            setOnItemChildClickListener { _, v, position ->
                if (v.id == R.id.ivItem) {
                    XPopup.Builder(this@MerchantManageAddActivity)
                        .asImageViewer(
                            v.findViewById<ImageView>(R.id.ivItem),
                            position,
                            data,//所有图片路径
                            { popupView, p ->
                                val childAt = bd.rvImg.getChildAt(p)
                                // Points the viewer at the thumbnail of page p so closing animates
                                // back to it; getChildAt returns null for rows not laid out, which
                                // the safe call passes on.
                                popupView.updateSrcView(childAt?.findViewById(R.id.ivItem))
                            },
                            MyPopupImageLoader()
                        )
                        .isShowSaveButton(false)
                        .show()
                } else {
                    // Removes the same position from both lists so imgList and the adapter stay
                    // aligned.
                    imgList.removeAt(position)
                    removeAt(position)
                }
            }
            bd.rvImg.adapter = this
        }

        bd.etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                bd.tvName.text = if (s == null) {
                    "0/50"
                } else {
                    if (s.length > 50) {
                        // setText runs this watcher again with the cut text, so the counter ends
                        // at "50/50" and the cursor is moved to the end.
                        bd.etName.setText(s.subSequence(0, 50))
                        bd.etName.setSelection(50)
                        toast("产品名称最多50字符")
                        "50/50"
                    } else "${s.length}/50"
                }
            }
        })

        bd.etDesc.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                bd.tvDescNum.text = if (s == null) {
                    "0/300"
                } else {
                    if (s.length > 300) {
                        // Same cut as the name field, at 300 characters.
                        bd.etDesc.setText(s.subSequence(0, 300))
                        bd.etDesc.setSelection(300)
                        toast("产品描述最多300字符")
                        "300/300"
                    } else "${s.length}/300"
                }
            }
        })

        bd.etPrice.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    bd.tvIntegral.text = ""
                } else {
                    if (s.toString().toDoubleOrNull() != null) {
                        if (bd.etReward.text.isNullOrEmpty()) {
                            bd.tvIntegral.text = ""
                        } else {
                            // Preview is price × reward × integral / 100, truncated by toInt; it
                            // is cleared when the price is not a number or the reward is empty.
                            bd.tvIntegral.text =
                                (s.toString().toDouble() * bd.etReward.text.toString()
                                    .toDouble() * integral / 100).toInt()
                                    .toString()
                        }
                    } else {
                        bd.tvIntegral.text = ""
                    }
                }
            }
        })

        bd.etReward.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    bd.tvIntegral.text = ""
                } else {
                    if (s.isNotEmpty()) {
                        // Values outside 1..60 are replaced; typing 75 becomes "60" with the
                        // cursor at 2. setText fires this watcher again with the clamped value,
                        // which computes the preview, so this pass returns early.
                        if (s.toString().toInt() < 1) {
                            toast("奖励比例为在1到60之间的整数")
                            bd.etReward.setText("1")
                            bd.etReward.setSelection(1)
                            return
                        } else if (s.toString().toInt() > 60) {
                            toast("奖励比例为在1到60之间的整数")
                            bd.etReward.setText("60")
                            bd.etReward.setSelection(2)
                            return
                        }
                    }

                    if (s.isNotEmpty()) {
                        if (bd.etPrice.text.toString().toDoubleOrNull() == null) {
                            bd.tvIntegral.text = ""
                        } else {
                            // Same formula as the price watcher, with the operands in the other
                            // order.
                            bd.tvIntegral.text =
                                (s.toString().toDouble() * bd.etPrice.text.toString()
                                    .toDouble() * integral / 100).toInt()
                                    .toString()
                        }
                    } else {
                        bd.tvIntegral.text = ""
                    }

                }
            }
        })

        bd.tvSort.setOnClickListener(this)
        bd.btnImg.setOnClickListener(this)
        bd.svUp.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            bd.tvSort -> {
                if (sortList.isEmpty()) {
                    toast("您还没有设置分类，请先添加分类")
                    // With no categories the merchant is sent to MerchantSortActivity; onResume
                    // refetches the list on return.
                    ActivityCompat.startActivity(
                        this,
                        Intent(this@MerchantManageAddActivity, MerchantSortActivity::class.java),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
                    )
                } else {
                    sortDialog.show()
                }
            }

            bd.btnImg -> {
                getPermissions()
            }

            bd.svUp -> {
                isUp = if (bd.svUp.isOpened) 1 else 0
            }

            bd.btn -> {
                // Checks run in form order; the first failure shows its toast and stops the
                // submit.
                if (bd.tvSort.text.isNullOrEmpty()) {
                    toast("请选择分类")
                    return
                }
                if (bd.etName.text.isNullOrEmpty()) {
                    toast("产品名称不能为空")
                    return
                }
                if (bd.etDesc.text.isNullOrEmpty()) {
                    toast("产品描述不能为空")
                    return
                }
                if (bd.etPrice.text.isNullOrEmpty()) {
                    toast("产品价格不能为空")
                    return
                }
                if (bd.etReward.text.isNullOrEmpty()) {
                    toast("产品比例不能为空")
                    return
                }
                // Walks backwards so each removal does not shift entries not yet visited; this
                // drops local paths whose upload did not finish.
                for (index in imgList.indices.reversed()) {
                    if (!imgList[index].startsWith("http")) imgList.removeAt(index)
                }
                if (imgList.isEmpty()) {
                    toast("产品详情图不能为空")
                    return
                }
                val list = arrayListOf<String>()
                imgList.forEach {
                    // The server receives paths with the file host removed.
                    list.add(it.replace(YLDUtil.fileHost, ""))
                }
                // Dismissed in the goodsAdd observer.
                showLoading()
                model.getGoodsAdd(
                    sortId,
                    bd.etName.text.toString(),
                    bd.etDesc.text.toString(),
                    bd.etPrice.text.toString(),
                    list,
                    bd.etReward.text.toString(),
                    isUp
                )
            }
        }
    }

    override fun initData() {
        //获取配置-积分配置
        model.getGoodsIntegral()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from MerchantSortActivity; the goodsSort
        // observer dismisses the loading.
        showLoading()
        //获取商品分类列表
        model.getGoodsSort()
    }

    override fun initObserver() {
        //商品分类列表数据
        model.goodsSort.observe(this) { list ->
            dismissLoading()
            // Replaces the list contents in place.
            sortList.clear()
            sortList.addAll(list)
        }
        //获取配置-积分配置
        model.goodsIntegral.observe(this) { integral ->
            this.integral = integral
        }
        //数据-上传单张图片
        model.uploadImg.observe(this) {
            // The image list becomes visible with the first upload.
            if (bd.rvImg.visibility == View.GONE) bd.rvImg.visibility = View.VISIBLE
            // Overwrites the local path at index with its URL, so later submits and picks keep it.
            imgList[index] = "${YLDUtil.fileHost}${it}"
            adapter.addData("${YLDUtil.fileHost}${it}")
            index++
            if (imgList.size > index) {
                // Uploads run one after another: with 2 uploaded images and 3 picked, index starts
                // at 2 and goes to 3, 4, 5, and at 5, equal to the size, the loading is dismissed.
                model.getUploadImg(File(imgList[index]))
            } else {
                dismissLoading()
            }
        }
        //数据-商家发布商品
        model.goodsAdd.observe(this) {
            dismissLoading()
            toast(it)
            setResult(Activity.RESULT_OK)
            ActivityCompat.finishAfterTransition(this)
        }
    }

    private fun getPermissions() {
        // All three permissions must be granted before the gallery opens.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    //清除原本不需要的图片
                    for (index in imgList.indices.reversed()) {
                        // Pending local paths are dropped first so the limit below counts only
                        // uploaded images.
                        if (!imgList[index].startsWith("http")) imgList.removeAt(index)
                    }
                    // Allows 9 - imgList.size more images, so with 4 uploaded up to 5 more can be
                    // picked.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the picker request are handled; a cancelled or empty pick returns
        // before the loading is shown.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val list = PictureSelector.obtainMultipleResult(data)
            if (list.isNullOrEmpty()) return
            showLoading()
            // Set before appending so index points at the first new entry, which is uploaded
            // first.
            index = imgList.size
            list.forEach {
                // The compressed path is used when the picker produced one, otherwise the cropped
                // path, or the original file's path when there is no cropped one (path can be a
                // content URI from Android Q on).
                imgList.add(if (it.isCompressed) it.compressPath else it.cutPath ?: it.realPath)
            }
            // Starts the upload chain that the uploadImg observer continues.
            model.getUploadImg(File(imgList[index]))
        }
    }
}
