/*
 * Shows a paged, pull-to-refresh list of merchant categories and lets the user add, edit or delete
 * them through popups. initData and the refresh and load-more listeners call
 * model.getSortList(page), and the sortList observer either replaces the rows or appends to them
 * depending on page. The add/edit dialog submits a name, a reward and imgUrl to getAddSort or
 * getEditSort, chosen by isAdd. Picking a picture runs a permission request, then the gallery,
 * then onActivityResult, then getUploadImg; the uploadImg observer stores the returned path in
 * imgUrl. sortIndex, isAdd, imgUrl and page are shared by these callbacks, and httpError winds
 * page back when a request fails.
 */
package com.example.yld.activitys.merchant.sort

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yld.R
import com.example.yld.databinding.MerchantSortActivityBinding
import com.example.yld.views.GlideEngine
import com.example.yld.views.YLDUtil
import com.example.yld.views.dialog.GeneralDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.permissionx.guolindev.PermissionX
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast
import java.io.File

class MerchantSortActivity: BaseTitleActivity<MerchantSortActivityBinding, MerchantSortViewModel>(
    MerchantSortActivityBinding::inflate, { ViewModelProvider(it).get(MerchantSortViewModel::class.java) }
) {

    // Position of the row whose change or delete button was tapped last; edit and delete read the
    // item ID at this index, and the delete observer removes this row.
    var sortIndex: Int = 0

    // Built on first use, so one dialog instance serves every add and edit, and isAdd is read only
    // when the user submits.
    private val dialog: MerchantSortDialog by lazy {
        val merchantSortDialog = MerchantSortDialog(this, object: MerchantSortDialog.OnClickListener{
            override fun onClick(isImg: Boolean, name: String, reward: String) {
                if (isImg) {
                    getPermissions()
                } else {
                    showLoading()
                    if (isAdd)
                        // imgUrl is the relative path of the latest upload or of the edited item,
                        // or empty if no picture was chosen.
                        model.getAddSort(imgUrl, name, reward)
                    else
                        model.getEditSort(adapter.getItem(sortIndex).ID, imgUrl, name, reward)
                }
            }
        })
        // apply returns the dialog itself as the lazy value, after XPopup.asCustom has wrapped it
        // with the dismiss callback below.
        merchantSortDialog.apply {
            XPopup.Builder(this@MerchantSortActivity)
                .setPopupCallback(object: SimpleCallback(){
                    override fun onDismiss(popupView: BasePopupView?) {
                        // Clearing the path on every dismiss keeps a picture chosen for one add or
                        // edit from carrying over into the next one.
                        imgUrl = ""
                    }
                })
                .asCustom(this)
        }
    }

    // Confirming deletes the item at sortIndex and closes the popup at once; the loading indicator
    // stays up until the deleteSort observer runs.
    private val deleteDialog: GeneralDialog by lazy {
        val generalDialog = GeneralDialog(this, "确认删除此分类？",null,null,null, object: GeneralDialog.SureClickListener{
            override fun onClick(dialog: GeneralDialog) {
                showLoading()
                model.getDeleteSort(adapter.getItem(sortIndex).ID)
                dialog.dismiss()
            }
        },null)
        generalDialog.apply {
            XPopup.Builder(this@MerchantSortActivity)
                .asCustom(this)
        }
    }

    val adapter: MerchantSortAdapter by lazy { MerchantSortAdapter() }

    // Relative image path that is sent with add and edit; YLDUtil.fileHost is added in front only
    // when the picture is displayed.
    var imgUrl = ""
    // page is the last page requested, starting at 1; pageBeforeRefresh keeps its value across a
    // pull-to-refresh so httpError can restore it.
    private var page =1
    private var pageBeforeRefresh = 1

    // Set to true by the right-hand title text and to false by a row's change button.
    var isAdd = true

    override fun initView() {

        setTitle("分类管理")
        showRightText("添加分类")

        bd.apply {

            refresh.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh starts over, so load-more is turned back on and any no-more-data
                    // state from an earlier empty page is cleared.
                    refreshLayout.setEnableLoadMore(true)
                    refreshLayout.resetNoMoreData()
                    pageBeforeRefresh = page
                    page = 1
                    model.getSortList(page)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // page is advanced before the request, and httpError steps it back if the
                    // request fails.
                    page++
                    model.getSortList(page)
                }

            })

            rv.layoutManager = LinearLayoutManager(this@MerchantSortActivity)
            rv.adapter = adapter.apply {
                setEmptyView(View.inflate(this@MerchantSortActivity, R.layout.empty_text,null).apply {
                    findViewById<TextView>(R.id.tvEmpty).text = "您暂无添加分类"
                })
                addChildClickViewIds(R.id.btnChange, R.id.btnDelete)

                // sortIndex is set before either dialog opens so that their callbacks act on this
                // row.
                setOnItemChildClickListener{_,view,position ->
                    sortIndex = position
                    if (view.id == R.id.btnChange) {
                        isAdd = false
                        // keep only the relative path, as delivered by the upload
                        imgUrl = adapter.getItem(position).ClassPic.replace(YLDUtil.fileHost,"")
                        // The reward is cut at its first dot, so "12.50" shows as "12", while "8"
                        // is left as it is.
                        dialog.setDialogData(adapter.getItem(position).ClassPic,
                            adapter.getItem(position).ClassName,
                            if (adapter.getItem(position).Rate.contains("."))
                                adapter.getItem(position).Rate.substring(0, adapter.getItem(position).Rate.indexOf("."))
                            else
                                adapter.getItem(position).Rate)
                        dialog.show()
                    }
                    else
                        deleteDialog.show()
                }
            }

            // A new category starts with whatever imgUrl the last dismiss left, which is empty.
            rigntText.setOnClickListener {
                isAdd = true
                dialog.show()
            }

        }

    }

    // First load, with page still at 1.
    override fun initData() {
        showLoading()
        model.getSortList(page)
    }

    override fun initObserver() {

        model.apply {

            uploadImg.observe(this@MerchantSortActivity) {
                dismissLoading()
                imgUrl = it
                dialog.setDialogImg(YLDUtil.fileHost + it)
            }

            sortList.observe(this@MerchantSortActivity) {
                bd.apply {

                    // Shows the list on the first response if it is invisible, whether or not that
                    // response has rows.
                    if (refresh.visibility == View.INVISIBLE) refresh.visibility = View.VISIBLE

                    dismissLoading()
                    refresh.finishRefresh()
                    refresh.finishLoadMore()
                    // An empty page 1 clears the rows and turns off load-more. An empty later page
                    // only marks no more data, so if page 3 is empty the rows from pages 1 and 2
                    // stay.
                    if (it.list.isNullOrEmpty()) {
                        if (page == 1) {
                            adapter.setList(ArrayList())
                            bd.refresh.setEnableLoadMore(false)
                        }
                        else bd.refresh.setNoMoreData(true)
                    }
                    else {
                        // Page 1 replaces all rows and later pages append theirs.
                        if (page == 1) adapter.setList(it.list)
                        else adapter.addData(it.list)
                    }
                }
            }

            // After a successful add, closes the dialog and reloads from page 1 with load-more
            // reset, so the list reflects the server's data.
            addSort.observe(this@MerchantSortActivity) {
                dialog.dismiss()
                it.toast()
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                model.getSortList(page)
            }

            editSort.observe(this@MerchantSortActivity) {
                dialog.dismiss()
                it.toast()
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                model.getSortList(page)
            }

            // A delete removes only the local row at sortIndex without reloading, and page stays
            // unchanged.
            deleteSort.observe(this@MerchantSortActivity) {
                dismissLoading()
                it.toast()
                adapter.removeAt(sortIndex)
            }
        }

    }

    // All three permissions must be granted before a single compressed image can be picked; the
    // result comes back in onActivityResult under CHOOSE_REQUEST.
    fun getPermissions() {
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
                        .isCompress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                }
                else "您拒绝了权限申请，无法选择图片".toast()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            PictureSelector.obtainMultipleResult(data).apply {

                // Returns before showLoading, so an empty selection leaves no loading indicator
                // up.
                if (isNullOrEmpty()) return

                showLoading()

                // Uses the compressed file if there is one; otherwise uses path below Android Q
                // and realPath from Q onward.
                val path = if(this[0].isCompressed) this[0].compressPath else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) this[0].path else this[0].realPath

                // The returned relative path arrives through the uploadImg observer, which also
                // clears the loading indicator.
                model.getUploadImg(File(path))
            }
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Rolls back a failed load-more so the next attempt asks for the same page. If page 3
        // fails, page returns to 2 and the retry requests 3. Other failed requests leave page alone.
        if (page > 1 && bd.refresh.isLoading) page--
        if (bd.refresh.isRefreshing) page = pageBeforeRefresh
        // Passing false ends whichever refresh or load-more was running as failed; just before
        // this, a failed pull-to-refresh restores the page saved in onRefresh.
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }

}
