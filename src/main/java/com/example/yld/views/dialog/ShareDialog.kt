/*
 * A bottom sheet that shares one web page: onShow stores the link, builds a share object with a
 * fixed title, the given description and a thumbnail, then shows the sheet. onCreate wires each
 * option row to onClick, which hands that share object to the social share SDK for the chosen
 * platform or copies the plain link to the clipboard. onShow must run before a platform row is
 * tapped, since web is only assigned there.
 */
package com.example.yld.views.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.yld.R
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.quasatix.common.utils.toast

class ShareDialog(context: Context) : BottomPopupView(context), View.OnClickListener {
    /**
     * Kept apart from web so the copy action has the plain link; it stays empty until onShow runs.
     */
    private var url = ""

    override fun onCreate() {
        findViewById<TextView>(R.id.tvWechat).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCircle).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSina).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLink).setOnClickListener(this)
        findViewById<Button>(R.id.btn).setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    private lateinit var web: UMWeb

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvWechat -> {
                ShareAction(context as Activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web).share()
            }
            R.id.tvCircle -> {
                ShareAction(context as Activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web).share()
            }
            R.id.tvSina -> {
                ShareAction(context as Activity).setPlatform(SHARE_MEDIA.SINA)
                    .withMedia(web).share()
            }
            R.id.tvLink -> {
                val clip = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clip.setPrimaryClip(ClipData.newPlainText("link", url))
                toast("链接已复制到剪切板")
            }
        }
        // Runs after every click, including btn, which matches no branch, so any tap closes the
        // sheet.
        dismiss()
    }

    fun onShow(url: String, desc: String, imgUrl: String = "") {
        this.url = url
        val web = UMWeb(url)
        web.setTitle("优乐兑")
        // An empty imgUrl, the default, falls back to the launcher icon as the thumbnail.
        if (imgUrl.isEmpty())
            web.setThumb(UMImage(this.context, R.mipmap.ic_launcher));  //缩略图
        else
            web.setThumb(UMImage(this.context, imgUrl));  //缩略图
        web.setDescription(desc);//描述
        this.web = web
        show()
    }

}
