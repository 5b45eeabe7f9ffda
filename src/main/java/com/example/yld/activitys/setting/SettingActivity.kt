/*
 * Drives the account settings screen: initView fills the avatar, nickname, phone and agreement
 * from the incoming bundle, shows cache size and version, and sends every row click to onClick,
 * which opens a dialog or another activity. initData starts three model requests whose LiveData
 * results feed the observers in initObserver. A new avatar takes a longer path: headDialog leads
 * to getPermissions, then PictureSelector, then onActivityResult, then model.getUploadImg, then
 * the uploadImg observer, then getChangeInfo, and finally the changeInfo observer reloads the
 * image and posts it on the event bus. Switching role and logging out both rewrite the shared
 * YLDUtil session values, post LoginOrOut and close the screen.
 */
package com.example.yld.activitys.setting

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.example.yld.R
import com.example.yld.activitys.other.html.OtherHtmlActivity
import com.example.yld.activitys.setting.name.SettingNameActivity
import com.example.yld.activitys.setting.update.SettingUpdateActivity
import com.example.yld.databinding.SettingActivityBinding
import com.example.yld.views.GlideEngine
import com.example.yld.views.YLDUtil
import com.example.yld.views.dialog.BottomDialog
import com.example.yld.views.dialog.GeneralDialog
import com.example.yld.views.dialog.ShareDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.CacheDataUtil
import com.quasatix.common.utils.crossFade
import com.quasatix.common.utils.getVersionName
import com.quasatix.common.utils.toast
import java.io.File

class SettingActivity :
    BaseTitleActivity<SettingActivityBinding, SettingViewModel>(
        SettingActivityBinding::inflate,
        { ViewModelProvider(it).get(SettingViewModel::class.java) }), View.OnClickListener {

    // Filled in initView and passed to model.getAnotherRole in initData, so it stays empty unless
    // initView has already run.
    private var phone = ""
    // Starts as the URL from the bundle; after an upload it becomes YLDUtil.fileHost plus the
    // returned path, which is then loaded into bd.ivHead and posted as HeadUrlChange.
    private var headImg = ""
    private var agreement = ""
    private var shareLink = ""
    private var updateUrl = ""

    // Built on first use; both buttons lead to getPermissions, with true meaning camera and false
    // meaning gallery.
    private val headDialog by lazy {
        BottomDialog(this).apply {
            addBtn("拍照") { getPermissions(true) }
            addBtn("从手机相册选择") { getPermissions(false) }
            XPopup.Builder(this@SettingActivity).asCustom(this)
        }
    }

    private val shareDialog by lazy {
        ShareDialog(this).apply {
            XPopup.Builder(this@SettingActivity).asCustom(this)
        }
    }

    // The title is fixed from YLDUtil.userType the first time the dialog is used, because lazy
    // caches it; userType 1 offers the consumer login.
    private val roleDialog by lazy {
        GeneralDialog(
            this,
            if (YLDUtil.userType == 1) "以消费者身份登录" else "以商家身份登录",
            null, "暂不切换", "确认", { dialog ->
                showLoading()
                model.getChangeRole()
                dialog.dismiss()
            }, null
        ).apply {
            XPopup.Builder(this@SettingActivity).asCustom(this)
        }
    }

    private val logoutDialog by lazy {
        GeneralDialog(
            this,
            "你确定要退出吗？",
            null, "取消", "确定", { dialog ->
                showLoading()
                model.getLogout()
                dialog.dismiss()
            }, null
        ).apply {
            XPopup.Builder(this@SettingActivity).asCustom(this)
        }
    }

    override fun initView() {
        setTitle("设置")
        bundle?.let {
            // A missing key makes getString return null, and toString() then turns it into the
            // text "null".
            phone = it.getString("phone").toString()
            headImg = it.getString("headImg").toString()
            Glide.with(this).load(headImg).centerCrop().crossFade()
                .error(R.drawable.pic_head_default).into(bd.ivHead)
            bd.tvName.text = it.getString("nickname").toString()
            agreement = it.getString("agreement").toString()
        }
        // Measuring the cache may throw; if it does, the label keeps its layout text.
        try {
            bd.tvCache.text = CacheDataUtil.getTotalCacheSize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bd.tvVersion.text = getVersionName(this)
        // Sets labels and row availability from YLDUtil.userType.
        refreshInfo()

        bd.llHead.setOnClickListener(this@SettingActivity)
        bd.llName.setOnClickListener(this@SettingActivity)
        bd.llShare.setOnClickListener(this@SettingActivity)
        bd.llAgree.setOnClickListener(this@SettingActivity)
        bd.llRole.setOnClickListener(this@SettingActivity)
        bd.llClear.setOnClickListener(this@SettingActivity)
        bd.llUpdate.setOnClickListener(this@SettingActivity)
        bd.btn.setOnClickListener(this@SettingActivity)
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against the binding's views; a click on any other view does
        // nothing.
        when (v) {
            bd.llHead -> headDialog.show()
            bd.llName -> startActivity<SettingNameActivity>(
                SettingNameActivity.getBundle(headImg,bd.tvName.text.toString()),
                Pair(bd.tvName, "SettingName")
            )
            // shareLink stays empty until model.shareLink emits.
            bd.llShare -> shareDialog.onShow(shareLink, "智慧生活，链接你我")
            bd.llAgree -> startActivity<OtherHtmlActivity>(
                OtherHtmlActivity.getBundle("用户协议",agreement)
            )
            bd.llRole -> roleDialog.show()
            // The label is set to "0MB" directly instead of measuring the cache again after
            // clearing.
            bd.llClear -> {
                toast("清除成功")
                CacheDataUtil.clearAllCache(this)
                bd.tvCache.text = "0MB"
            }
            bd.llUpdate ->
                if (bd.vUpdate.visibility == View.VISIBLE){
                    startActivity<SettingUpdateActivity>(
                        SettingUpdateActivity.getBundle(updateUrl)
                    )
                }else{
                    toast("当前已经是最新版本")
                }
            bd.btn -> logoutDialog.show()
        }
    }

    override fun initData() {
        model.getShareLink()
        model.getVersion()
        model.getAnotherRole(phone)
    }

    override fun initObserver() {
        model.shareLink.observe(this) {
            shareLink = it.url
        }

        model.version.observe(this) {
            // Compares the version name shown on screen with the server's versionNumber; nothing
            // here hides the marker again once it is shown.
            if (YLDUtil.haveUpdate(bd.tvVersion.text.toString(),it.versionNumber)){
                bd.vUpdate.visibility = View.VISIBLE
                updateUrl = it.downLoadUrl
            }
        }

        model.anotherRole.observe(this){
            // The Boolean shows or removes both the divider and the role row together.
            bd.vRole.visibility = if (it) View.VISIBLE else View.GONE
            bd.llRole.visibility = if (it) View.VISIBLE else View.GONE
        }

        model.uploadImg.observe(this){
            // The full URL is kept for display, but only the raw path is sent to getChangeInfo,
            // together with the current nickname; the loading started in onActivityResult stays up
            // until changeInfo emits.
            headImg = "${YLDUtil.fileHost}$it"
            model.getChangeInfo(it,bd.tvName.text.toString())
        }

        model.changeInfo.observe(this){
            dismissLoading()
            toast(it)
            // Reloads from the headImg URL built in the uploadImg observer.
            Glide.with(this).load(headImg).centerCrop().crossFade()
                .error(R.drawable.pic_head_default).into(bd.ivHead)
            LiveEventBus.get<String>("HeadUrlChange").post(headImg)
        }

        model.changeRole.observe(this){
            dismissLoading()
            // The message is chosen before the flip: with userType 0 it says merchant, then
            // userType becomes 1, and the token is replaced with the emitted value.
            toast(if (YLDUtil.userType == 0) "已切换为商家" else "已切换为消费者")
            YLDUtil.token = it
            YLDUtil.userType = if (YLDUtil.userType == 1) 0 else 1
            LiveEventBus.get<Boolean>("LoginOrOut").post(true)
            ActivityCompat.finishAfterTransition(this)
        }

        model.logout.observe(this){
            dismissLoading()
            // Clears the session values and resets userType to 0 before telling listeners the user
            // is logged out.
            YLDUtil.token = ""
            YLDUtil.userType = 0
            YLDUtil.inviteCode = ""
            LiveEventBus.get<Boolean>("LoginOrOut").post(false)
            finish()
        }

        // Nickname changes posted on the bus replace the displayed name without a reload.
        LiveEventBus.get<String>("NicknameChange").observe(this){
            bd.tvName.text = it
        }
    }

    // Camera and both storage permissions are requested together for either source, and all of
    // them must be granted; both pickers crop to 1:1, compress, and return under CHOOSE_REQUEST.
    fun getPermissions(isCamera:Boolean){
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    if (isCamera){
                        PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.get())
                            .isEnableCrop(true)
                            .withAspectRatio(1,1)
                            .isCompress(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                    }else{
                        // Single-selection mode with direct return finishes as soon as one image
                        // is picked; the camera tile is hidden here.
                        PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .isWeChatStyle(true)
                            .imageEngine(GlideEngine.get())
                            .selectionMode(PictureConfig.SINGLE)
                            .isSingleDirectReturn(true)
                            .isCamera(false)
                            .isEnableCrop(true)
                            .withAspectRatio(1,1)
                            .isCompress(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                    }
                } else {
                    toast("您拒绝了权限申请，无法" + if (isCamera) "打开相机" else "打开相册")
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results under CHOOSE_REQUEST that came back with RESULT_OK start an upload.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST){
            PictureSelector.obtainMultipleResult(data)?.let {
                if (it.isNotEmpty()){
                    showLoading()
                    // Uploads only the first item, choosing its compressed file if compression ran
                    // and otherwise the cropped file.
                    model.getUploadImg(File(if (it[0].isCompressed) it[0].compressPath else it[0].cutPath))
                }
            }
        }
    }

    private fun refreshInfo(){
        // userType 1 means merchant wording; otherwise personal wording is used.
        bd.tvHead.text = if (YLDUtil.userType == 1) "商家Logo" else "头像"
        bd.tvNickName.text = if (YLDUtil.userType == 1) "商家名称" else "昵称"
        bd.tvRole.text = if (YLDUtil.userType == 1) "切换成消费者" else "切换成商家"
        // INVISIBLE hides the arrows but keeps their space, so the row layout does not shift.
        bd.ivHeadArrow.visibility = if (YLDUtil.userType == 1) View.INVISIBLE else View.VISIBLE
        bd.tvNameArrow.visibility = if (YLDUtil.userType == 1) View.INVISIBLE else View.VISIBLE
        // Merchants cannot open the avatar or name editors, because the rows stop taking clicks.
        bd.llHead.isEnabled = YLDUtil.userType != 1
        bd.llName.isEnabled = YLDUtil.userType != 1
    }

    companion object{
        /**
         * The keys must match the ones read in initView; a value left out arrives there as the
         * text "null".
         */
        fun getBundle(phone:String,headImg:String,nickname:String,agreement:String): Bundle {
            val bundle = Bundle()
            bundle.putString("phone",phone)
            bundle.putString("headImg",headImg)
            bundle.putString("nickname",nickname)
            bundle.putString("agreement",agreement)
            return bundle
        }
    }
}
