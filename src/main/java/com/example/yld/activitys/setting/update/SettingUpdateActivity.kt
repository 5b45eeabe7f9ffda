/*
 * Shows a forced update screen that downloads a new APK and then hands it to the system installer.
 * The first button press requests storage permissions. If they are granted, it starts a download
 * whose URL comes from the "updateUrl" extra that getBundle writes. Download callbacks swap the
 * button for a progress bar, record the finished file and relabel the button, so the next press
 * launches the install intent. The back key is swallowed, so the only ways forward are to download
 * or to install.
 */
package com.example.yld.activitys.setting.update

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.FileProvider
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.example.yld.R
import com.example.yld.databinding.SettingUpdateActivityBinding
import com.permissionx.guolindev.PermissionX
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.utils.toast
import java.io.File

class SettingUpdateActivity : BaseTitleActivity<SettingUpdateActivityBinding, BaseViewModel>(SettingUpdateActivityBinding::inflate) {

    override fun initView() {
        setTitle("发现新版本")
        showBackImg(false)
        showLine(false)

        bd.btn.setOnClickListener {
            // isUpdate turns true as soon as the download starts, so after completion the same
            // button installs instead of downloading again.
            if (isUpdate) {
                // Nothing happens while file is still null, that is, before done has run.
                file?.let {
                    Intent(Intent.ACTION_VIEW).run {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本是否在7.0以上
                            // 清单文件中配置的provider要和下面的authority一致
                            val uri = FileProvider.getUriForFile(
                                this@SettingUpdateActivity, "${packageName}.fileprovider", it);
                            // Lets the installer app read the content URI that FileProvider
                            // produced for the APK.
                            setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            setDataAndType(uri, "application/vnd.android.package-archive");
                        } else {
                            // Before Android 7.0 a plain file URI can still be handed to another
                            // app.
                            setDataAndType(Uri.fromFile(it),
                                "application/vnd.android.package-archive");
                        }
                        startActivity(this);
                    }
                }
            } else {
                getPermissions()
            }
        }
    }

    private var file: File? = null
    /**
     * Set true in start and reset to false in error, which lets the user retry the download.
     */
    private var isUpdate: Boolean = false

    // 拦截返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the user cannot leave this screen with it.
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * The "updateUrl" key must match the one read back from bundle in getPermissions.
         */
        fun getBundle(updateUrl: String) : Bundle = Bundle().apply {
            putString("updateUrl", updateUrl)
        }
    }

    private fun getPermissions() = PermissionX.init(this)
        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        .request { allGranted, _, _ ->
            if (allGranted) {
                // If the activity has no bundle, no download starts and the screen stays
                // unchanged.
                bundle?.run {
                    val downloadManager = DownloadManager.getInstance(this@SettingUpdateActivity)
                    downloadManager.setApkName("yld.apk")
                        .setApkUrl(getString("updateUrl"))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setShowNewerToast(true)
                        .setConfiguration(UpdateConfiguration().apply {
                            enableLog = false
                            // Installation is left to the button handler, which uses the file
                            // stored by done.
                            jumpInstallPage = false
                            isShowNotification = false
                            isShowBgdToast = false
                            usePlatform = false
                            isForcedUpgrade = false
                            onDownloadListener = object : OnDownloadListener {
                                override fun start() {
                                    isUpdate = true
                                    bd.btn.visibility = View.GONE
                                    bd.rlProgress.visibility = View.VISIBLE
                                }

                                // The bar's maximum and current value are copied straight from the
                                // download's reported counts.
                                override fun downloading(max: Int, progress: Int) {
                                    bd.pbProgress.max = max
                                    bd.pbProgress.progress = progress
                                }

                                override fun done(apk: File) {
                                    file = apk

                                    bd.tvHint.text = "新版本下载完成"
                                    bd.btn.text = "重新启动"
                                    bd.btn.visibility = View.VISIBLE
                                    bd.sUpdate.visibility = View.GONE
                                    bd.rlProgress.visibility = View.GONE
                                }

                                override fun cancel() = Unit

                                // Brings the button back so that pressing it requests permissions
                                // and downloads again.
                                override fun error(e: Exception) {
                                    isUpdate = false

                                    toast("下载失败，请重试")
                                    bd.btn.visibility = View.VISIBLE
                                    bd.sUpdate.visibility = View.GONE
                                    bd.rlProgress.visibility = View.GONE
                                }
                            }
                        })
                        .download()
                }
            } else {
                // A denial leaves isUpdate false, so the next press asks for the permissions
                // again.
                toast("您拒绝了权限申请，无法下载升级文件")
            }
        }
}
