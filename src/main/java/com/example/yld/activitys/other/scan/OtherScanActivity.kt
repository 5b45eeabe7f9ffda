/*
 * Scans QR codes either live from the camera view in bd.zBar or from one picked gallery image,
 * then reads the decoded text as JSON into OtherScanBean and routes it by QRtype. Camera
 * permission is requested in onStart, and the view reports results back through the
 * QRCodeView.Delegate callbacks. The right-hand title text leads to the gallery path: storage
 * permission, then the picture selector, then onActivityResult, which decodes the image on a
 * background task. Both paths end in identify. The camera is stopped in onStop and the view
 * released in onDestroy; rejected or invalid codes call startSpot so scanning resumes.
 */
package com.example.yld.activitys.other.scan

import android.Manifest
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.merchant.scan.MerchantScanActivity
import com.example.yld.beans.OtherScanBean
import com.example.yld.databinding.OtherScanActivityBinding
import com.example.yld.views.GlideEngine
import com.example.yld.views.YLDUtil
import com.example.yld.views.intentWeb
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.orhanobut.logger.Logger
import com.permissionx.guolindev.PermissionX
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.utils.toast

class OtherScanActivity: BaseTitleActivity<OtherScanActivityBinding,BaseViewModel>(OtherScanActivityBinding::inflate),QRCodeView.Delegate {
    override fun initView() {
        setTitle("二维码扫描")
        showRightText("相册")
        bd.zBar.setDelegate(this)
        // The right-hand title text starts the gallery route, which is gated by storage
        // permission.
        rigntText.setOnClickListener {
            getStoragePermissions()
        }
    }

    override fun onStart() {
        super.onStart()
        // Requested on every onStart because onStop stops the camera; this way the camera restarts
        // each time the screen becomes visible again.
        getCameraPermissions()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        bd.zBar.stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        bd.zBar.onDestroy()
    }

    /**
     * 监听
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // The dark hint is appended only once, because the contains check stops it being added
        // again while darkness is still reported. Once brightness returns, the text is cut at the
        // hint's index. For example, "Scan code" plus the hint goes back to "Scan code".
        var tipText = bd.zBar.getScanBoxView().getTipText();
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                bd.zBar.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                var tipTextSub = tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"));
                bd.zBar.getScanBoxView().setTipText(tipTextSub);
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        Logger.e("打开相机出错")
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // A null result is treated as a failed decode and only shows a toast.
        if(result==null){
            toast("二维码解析失败")
        }else{
            identify(result)
        }
    }

    private fun getCameraPermissions(){
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, grantedList, deniedList ->
                if(allGranted){
                    bd.zBar.startCamera()
                    // Both calls run only after the permission is granted; startSpotAndShowRect
                    // begins recognition and draws the scan box.
                    bd.zBar.startSpotAndShowRect()
                }else{
                    toast("您拒绝了权限申请，无法扫描二维码")
                    // If the camera is refused, the whole screen is closed, because this path
                    // cannot scan.
                    ActivityCompat.finishAfterTransition(this)
                }
            }
    }

    private fun getStoragePermissions(){
        // Both permissions must be granted; refusing either one closes the activity, including the
        // camera scanner.
        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
            .request { allGranted, grantedList, deniedList ->
                if(allGranted){
                    /**
                     * 打开相册
                     */
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .imageEngine(GlideEngine.get())
                        .isCamera(false)
                        .isWeChatStyle(true)
                        .isSingleDirectReturn(true)
                        .isCompress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                }else{
                    toast("您拒绝了权限申请，无法打开相册")
                    ActivityCompat.finishAfterTransition(this)
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for CHOOSE_REQUEST produces a list; other request codes give
        // null and are ignored.
        if(resultCode== RESULT_OK){
            val list = when(requestCode){
                PictureConfig.CHOOSE_REQUEST->{
                    PictureSelector.obtainMultipleResult(data)
                }

                else ->{
                    null
                }
            }
            if(!list.isNullOrEmpty()){
                object : AsyncTask<Void?, Void?, String?>() {
                    protected override fun doInBackground(vararg params: Void?): String? {
                        return try {
                            // Single selection mode means only the first entry is read. Decoding
                            // the file blocks, so it runs in doInBackground, and any exception
                            // becomes an empty result.
                            val path = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) list[0].getPath() else list[0].getRealPath()
                            QRCodeDecoder.syncDecodeQRCode(path)
                        } catch (e: Exception) {
                            ""
                        }
                    }

                    override fun onPostExecute(result: String?) {
                        // Runs on the main thread, where identify may show toasts or start
                        // activities; an empty or null result counts as failure.
                        if (!result.isNullOrEmpty()) {
                            identify(result)
                        } else {
                           toast("二维码解析失败")
                        }
                    }
                }.execute()
            }
        }
    }


    fun identify(result:String)
    {
        try {
            // Text that is not valid JSON makes Gson throw, and the catch below handles it.
            var bean= Gson().fromJson(result, OtherScanBean::class.java)
            when(bean.QRtype){
                "1"->{
                    // Type 1 is accepted only when YLDUtil.userType is 0; a null tablenumber is
                    // passed as an empty string.
                    if(YLDUtil.userType==0){
                        val bundle = MerchantDetailActivity.getBundle(true,true,bean.merchanterId,bean.tablenumber?:"")
                        val intent = if (bundle == null) Intent(this, MerchantDetailActivity::class.java)
                            else Intent(this, MerchantDetailActivity::class.java).putExtra("bundle", bundle)
                        ActivityCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
                    }else{
                        toast("您不是优乐兑消费者用户，无法识别")
                        // Restarting recognition lets the user scan another code after a
                        // rejection, since this screen stays open.
                        bd.zBar.startSpot()
                    }
                }
                "2"->{
                    // Type 2 is accepted only when YLDUtil.userType is 1, and the phone from the
                    // code is passed on.
                    if(YLDUtil.userType==1){
                        val bundle = MerchantScanActivity.getBundle(bean.phone)
                        val intent = if (bundle == null) Intent(this, MerchantScanActivity::class.java)
                            else Intent(this, MerchantScanActivity::class.java).putExtra("bundle", bundle)
                        ActivityCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
                        // The scanner closes 600 ms after the transition starts, so backing out of
                        // the merchant screen does not return here; type 1 leaves the scanner
                        // open.
                        bd.zBar.postDelayed({
                            finish()
                        },600)
                    }else{
                        toast("您不是优乐兑商家账户，无法识别")
                        bd.zBar.startSpot()
                    }
                }
                "3"->{
                    // Type 3 has no user type check and leaves the scanner open without restarting
                    // recognition.
                    intentWeb(bean.invitecode)
                }
                else->{
                    // An unknown QRtype, including a null one, ends here.
                    toast("二维码不正确，请检查二维码")
                    bd.zBar.startSpot()
                }
            }
        }catch (e:Exception){
            // A parse failure or any other exception thrown in the steps above gives the same
            // message and also resumes recognition.
            toast("二维码不正确，请检查二维码")
            bd.zBar.startSpot()
        }
    }
}
