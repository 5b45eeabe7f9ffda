/*
 * A centered popup that lists share posters and lets the user either view them full-screen or save
 * one to the device photo gallery. Tapping an image opens an image viewer over the URLs of every
 * listed poster. Tapping the row button asks for storage permissions, downloads the poster into
 * the app's external pictures directory, then copies it into the gallery. `onShow` replaces the
 * list and clears the cached URL list, and the Handler waits until the RecyclerView has been
 * measured before capping its height at three fifths of the screen.
 */
package com.example.yld.activitys.setting.share

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.download.library.DownloadImpl
import com.download.library.Extra
import com.download.library.SimpleDownloadListener
import com.example.yld.R
import com.example.yld.beans.SettingSharePosterBean
import com.example.yld.views.MyPopupImageLoader
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.permissionx.guolindev.PermissionX
import com.quasatix.common.utils.screenHeight
import com.quasatix.common.utils.toast
import com.quasatix.common.views.LoadingDialog
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URI
import java.net.URLConnection

@SuppressLint("ViewConstructor")
class SettingShareDialog(context: Context) : CenterPopupView(context) {

    /**
     * Set only in onCreate, so the Handler and the viewer callback reach it through safe calls.
     */
    private var rv: RecyclerView? = null
    private val loadingDialog by lazy { LoadingDialog(context) }
    private val adapter: SettingShareDialogAdapter by lazy { SettingShareDialogAdapter() }
    /**
     * Built from the adapter data on the first image tap after each onShow, and emptied by onShow,
     * so the viewer never shows URLs from an earlier list.
     */
    private val imgUrls = arrayListOf<String>()

    override fun onCreate() {
        findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btnSure).setOnClickListener { dismiss() }
        rv = findViewById(R.id.rv)
        rv?.layoutManager = LinearLayoutManager(context)
        rv?.apply {
            adapter = this@SettingShareDialog.adapter.apply {
                addChildClickViewIds(R.id.ivItem, R.id.tvBtn)
                // Only ivItem and tvBtn are registered as clickable children, so any click that is
                // not on ivItem comes from tvBtn.
                setOnItemChildClickListener { _, v, position ->
                    if (v.id == R.id.ivItem) {
                        // Filled only when empty, so repeated taps do not append the same URLs
                        // again; the indexes then match adapter positions.
                        if (imgUrls.isEmpty()) {
                            data.forEach {
                                imgUrls.add(it.url)
                            }
                        }
                        // The callback runs as the viewer pages and points it at the thumbnail for
                        // the new position, so closing animates back to that row;
                        // findViewByPosition gives null for a row that is not laid out.
                        XPopup.Builder(context)
                            .asImageViewer(
                                v.findViewById(R.id.ivItem),
                                position,
                                imgUrls,
                                { popupView, position -> popupView?.updateSrcView(rv?.layoutManager?.findViewByPosition(position)?.findViewById(R.id.ivItem)) },
                                MyPopupImageLoader(R.drawable.pic_share_default)
                            )
                            .isShowSaveButton(false)
                            .show()
                    } else {
                        getPermissions(getItem(position).url)
                    }
                }
            }
        }
        // Starts the height check as soon as the popup content exists.
        hand.sendEmptyMessage(200)
    }

    /**
     * Every message is handled the same way regardless of its what value. It reschedules itself
     * until the list has a real height.
     */
    private val hand = object : Handler() {
        override fun handleMessage(msg: Message) {
            rv?.apply {
                // A height of 0 means no layout pass yet, so it retries every 100 ms. With a 2000
                // px screen the cap is 1200, so a list measuring 1500 gets 1200 and one measuring
                // 800 is set to wrap content.
                if (height > 0) {
                    if (height >= screenHeight() * 3 / 5) {
                        layoutParams.height = screenHeight() * 3 / 5
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    sendEmptyMessageDelayed(200, 100)
                }
            }
        }
    }

    /**
     * Clears the URL cache before setting the new data, and reposts the height check because the
     * new list may be taller or shorter.
     */
    fun onShow(list: ArrayList<SettingSharePosterBean>) {
        imgUrls.clear()
        adapter.setList(list)
        hand.sendEmptyMessage(200)
        show()
    }

    override fun getImplLayoutId(): Int = R.layout.setting_share_dialog

    // 获取权限
    private fun getPermissions(imgUrl: String) {
        // Requires the popup to be built with a FragmentActivity context, or the cast throws.
        PermissionX.init(context as FragmentActivity)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Each save goes to the same app-specific pictures directory without a unique
                    // name, and force download overwrites an existing file of that name.
                    DownloadImpl.getInstance(context)
                        .with(imgUrl)
                        .target(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
                        .setUniquePath(false)
                        .setForceDownload(true)     //覆盖下载
                        .enqueue(object : SimpleDownloadListener() {
                            override fun onStart(
                                url: String?,
                                userAgent: String?,
                                contentDisposition: String?,
                                mimetype: String?,
                                contentLength: Long,
                                extra: Extra?
                            ) {
                                // Shows the loading dialog only once, even if a start is reported
                                // again.
                                if (!loadingDialog.isShowing) {
                                    loadingDialog.show()
                                }
                            }

                            // On success, path is the local file URI of the download; success and
                            // failure both end in the base implementation's return value.
                            override fun onResult(throwable: Throwable?, path: Uri, url: String, extra: Extra?): Boolean {
                                if (loadingDialog.isShowing) {
                                    loadingDialog.dismiss()
                                }
                                if (throwable != null) {
                                    toast("海报保存失败")
                                    return super.onResult(throwable, path, url, extra)
                                }
                                // Inside this block, url is the local file path string, not the
                                // remote address. A null path counts as a failed save.
                                path.path?.let { url ->
                                    // 下载成功 保存到相册
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        val localFile = File(URI(path.toString()))
                                        //保存图片
                                        val values = ContentValues()
                                        values.put(MediaStore.Images.Media.DISPLAY_NAME, localFile.name)
                                        // The MIME type is guessed from the file extension alone.
                                        values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.getFileNameMap().getContentTypeFor(localFile.name))
                                        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                                        // A null insert result counts as a failed save and falls
                                        // through to the toast after the elvis operator.
                                        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                                            ?.also { uri ->
                                                try {
                                                    context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                                                        FileInputStream(localFile).use { inputStream ->
                                                            FileUtils.copy(inputStream, outputStream)
                                                        }
                                                        toast("海报已经保存到相册")
                                                    }
                                                } catch (e: IOException) {
                                                    toast("海报保存失败")
                                                }
                                            } ?: toast("海报保存失败")
                                    } else {
                                        // The title is the text after the last slash, for example
                                        // "pic.jpg" from "/a/b/pic.jpg".
                                        MediaStore.Images.Media.insertImage(context.contentResolver, url, url.substring(url.lastIndexOf("/") + 1), null)
                                        // Asks the media scanner to index the downloaded file.
                                        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, path))
                                        toast("海报已经保存到相册")
                                    }
                                } ?: toast("海报保存失败")
                                return super.onResult(throwable, path, url, extra)
                            }
                        })
                } else {
                    // Shown if any of the two permissions is denied.
                    toast("您拒绝了权限申请，无法保存海报")
                }
            }
    }
}
