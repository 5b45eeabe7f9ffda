/*
 * Shows the user's share page: a share link, a QR code, downloadable posters and a paged list of
 * share records filtered by time range. initData and pull-to-refresh call getData, which asks the
 * view model for all four, and the LiveData observers in initObserver fill the views, the adapter
 * and the posters list. The page and type fields are shared by the refresh listener, the sort
 * picker, the record observer and httpError. The observer reads page when a response arrives to
 * decide whether to replace or append rows.
 */
package com.example.yld.activitys.setting.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.yld.R
import com.example.yld.beans.SettingSharePosterBean
import com.example.yld.databinding.SettingShareActivityBinding
import com.example.yld.views.dialog.ShareDialog
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.BaseActivity
import com.quasatix.common.utils.statusBarHeight
import com.quasatix.common.utils.toast

class SettingShareActivity : BaseActivity<SettingShareActivityBinding, SettingShareViewModel>(
    SettingShareActivityBinding::inflate,
    { ViewModelProvider(it).get(SettingShareViewModel::class.java) }
), View.OnClickListener {
    // Built on first use, and XPopup.Builder.asCustom is applied to the dialog before it is
    // returned; the poster dialog below is set up the same way.
    private val shareDialog: ShareDialog by lazy {
        ShareDialog(this).also {
            XPopup.Builder(this).asCustom(it)
        }
    }
    private val posterDialog: SettingShareDialog by lazy {
        SettingShareDialog(this).also {
            XPopup.Builder(this).asCustom(it)
        }
    }
    // Picker rows map to type as option1 + 1, so picking "三月内" at index 2 gives type 3. Choosing
    // the row already in effect sends no request. The picker is built once, on the first tap of
    // tvSort, so setSelectOptions reads type only at that moment.
    private val sortDialog: OptionsPickerView<String> by lazy {
        OptionsPickerBuilder(this,
            { option1, _, _, _ ->
                val t = option1 + 1
                if (type != t) {
                    type = t
                    bd.tvSort.text = sorts[option1]
                    // Load-more state left by the previous filter is undone first.
                    bd.refresh.setEnableLoadMore(true)
                    bd.refresh.resetNoMoreData()
                    // With page back at 1, the record observer replaces the list instead of
                    // appending to it.
                    page = 1
                    model.getShareRecord(type, page)
                }
            })
            .setSelectOptions(type - 1)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .build<String>()
            .also {
                it.setPicker(sorts)
            }
    }
    private val sorts: ArrayList<String> by lazy {
        arrayListOf(
            "全部",
            "一月内",
            "三月内",
            "半年内",
            "一年内"
        )
    }
    private val adapter: SettingShareAdapter by lazy {
        SettingShareAdapter()
    }

    // Filled by the sharePoster observer and handed to the poster dialog as this same list; it
    // stays empty until that response arrives.
    private val posters = arrayListOf<SettingSharePosterBean>()

    private var type = 1//1全部  2一个月内 3三个月内 4半年内 5一年内

    // Page number of the latest record request. The record observer reads it to choose between
    // replacing and appending, and httpError steps it back.
    private var page = 1

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initView() {
        // Sizes the placeholder bar to the status bar height so content below it is not covered.
        bd.bar.layoutParams.height = statusBarHeight(this)

        Glide.with(this)
            .load(R.drawable.pic_setting_share_bg)
            .centerCrop().into(bd.ivBg)
        Glide.with(this)
            .load(R.drawable.pic_setting_share_bg1)
            .centerCrop().into(bd.ivBg1)

        bd.refresh
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // An empty first page or the end of the data may have disabled load-more, so
                    // it is turned back on before restarting at page 1.
                    refreshLayout.setEnableLoadMore(true)
                    refreshLayout.resetNoMoreData()
                    page = 1
                    getData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is advanced before the request. If the request fails, httpError
                    // steps it back, so the next load-more asks for the same page again.
                    page++
                    model.getShareRecord(type, page)
                }
            })
        bd.rv
            .layoutManager = LinearLayoutManager(this)
        bd.rv
            .adapter = adapter.also {
            it.setEmptyView(
                View.inflate(this, R.layout.empty_img, null)
            )
        }
        bd.ivBack.setOnClickListener(this)
        bd.btnCopy.setOnClickListener(this)
        bd.btnShare.setOnClickListener(this)
        bd.btnDownload.setOnClickListener(this)
        bd.tvSort.setOnClickListener(this)

        // Only taps on an item's ivItem view reach the child click listener below.
        adapter.addChildClickViewIds(R.id.ivItem)
        adapter.setOnItemChildClickListener { _, _, position ->
            val bundle = SettingShareRemarkActivity.getBundle(
                adapter.getItem(position).ID, adapter.getItem(position).userName,
                adapter.getItem(position).remarks, position
            )
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            val intent = Intent(this, SettingShareRemarkActivity::class.java)
            if (bundle != null) {
                intent.putExtra("bundle", bundle)
            }
            // Request code 1 is the value that onActivityResult matches to write the edited remark
            // back into the row.
            ActivityCompat.startActivityForResult(
                this,
                intent,
                1,
                options.toBundle()
            )
        }
    }


    override fun onClick(v: View?) {
        when (v) {
            bd.ivBack -> {
                ActivityCompat.finishAfterTransition(this)
            }
            bd.btnCopy -> {
                val clipboardManager: ClipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                //创建ClipData对象
                val clipData = ClipData.newPlainText("link", "${bd.tvLink.text}&jumpType=5")
                //添加ClipData对象到剪切板中  
                clipboardManager.setPrimaryClip(clipData)
                toast("链接已复制到剪切板")
            }
            bd.btnShare -> {
                shareDialog.onShow("${bd.tvLink.text}&jumpType=5", "智慧生活，链接你我")
            }
            bd.btnDownload -> {
                posterDialog.onShow(posters)
            }
            bd.tvSort -> {
                sortDialog.show()
            }
        }
    }

    override fun initData() {
        showLoading()
        getData()
    }

    // Each call also fetches the link, QR code and posters again, not just the record page.
    // Load-more fetches only the record page.
    private fun getData() {
        model.getShareLink()
        model.getShareQr()
        model.getShareRecord(type, page)
        model.getSharePoster()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    if (data?.getIntExtra("index", 0) != null) {
                        var intExtra = data.getIntExtra("index", 0)
                        adapter.getItem(intExtra).remarks = data.getStringExtra("remark")!!
                        // The "index" extra is the adapter position that was put in the bundle.
                        // The non-empty payload makes the adapter rebind only the name text of
                        // that row.
                        adapter.notifyItemChanged(intExtra, 1/*修改的数据改位置*/)
                    }
                }

                else -> {

                }
            }
        }
    }

    override fun initObserver() {
        model.shareLink.observe(this) {
            bd.tvLink.text = it.url
        }
        model.shareQr.observe(this) {
            // Memory and disk caching are both skipped, so each response loads the QR image again.
            Glide.with(this)
                .load(it.qRcodeImagePath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop().into(bd.ivQr)
        }
        model.shareRecord.observe(this) {
            dismissLoading()
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()
            // An empty response on page 1 clears the list and turns off load-more. On a later
            // page, it marks the end of the data instead and keeps the rows already shown.
            if (it.list == null || it.list!!.isEmpty()) {
                if (page == 1) {
                    adapter.setList(arrayListOf())
                    bd.refresh.setEnableLoadMore(false)
                } else {
                    bd.refresh.setNoMoreData(true)
                }
                return@observe
            }
            if (page == 1)
                adapter.setList(it.list!!)
            else
                adapter.addData(it.list!!)
        }
        model.sharePoster.observe(this) {
            posters.clear()
            posters.addAll(it)
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Undoes the increment from onLoadMore so the failed page is requested again; page 1 is
        // never decremented. Both indicators are closed as failed, because either a refresh or a
        // load-more may be running.
        if (page > 1)
            page--
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }
}
