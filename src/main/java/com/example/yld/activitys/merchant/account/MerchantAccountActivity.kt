/*
 * Lets a merchant view and edit their shop profile, covering the name, description, logo, licence,
 * video, intro photos, URL, map address, category, phone, opening hours and reward ratio, and then
 * submit it through the view model. The profile comes from the "userBean" bundle entry or from
 * model.getUserInfo(), and setMerchantInfo copies it into the views and into infoBean. Each editor
 * compares its current value with infoBean and sets one of the is* flags, and the submit button is
 * enabled exactly when any flag is true. Uploads and async results come back through LiveData
 * observers. The type and index fields tell the shared uploadImg observer whether a result is the
 * logo, the licence or the next photo in a batch. The address comes from three places: the loaded
 * profile, device location when the profile has no city, or the map screen returned under request
 * code 5.
 */
package com.example.yld.activitys.merchant.account

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.example.yld.R
import com.example.yld.beans.MainMineSellerInfoBean
import com.example.yld.beans.MerchantAccountSortBean
import com.example.yld.databinding.MerchantAccountActivityBinding
import com.example.yld.activitys.other.web.OtherWebActivity
import com.example.yld.simple.SimpleTextWatcher
import com.example.yld.views.GlideEngine
import com.example.yld.views.MyPopupImageLoader
import com.example.yld.views.YLDUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.xiaoguang.widget.videocompress.core.VideoCompress
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.crossFade
import com.quasatix.common.utils.toast
import java.io.File
import java.text.SimpleDateFormat

/**
 * Gets its binding and MerchantAccountViewModel through the BaseTitleActivity constructor lambdas,
 * and handles all plain view clicks itself in onClick.
 */
class MerchantAccountActivity :
    BaseTitleActivity<MerchantAccountActivityBinding, MerchantAccountViewModel>(
        MerchantAccountActivityBinding::inflate,
        { ViewModelProvider(it)[MerchantAccountViewModel::class.java] }
    ), View.OnClickListener {

    // Each of these twelve flags is true while one field differs from the value loaded into
    // infoBean. Every place that changes a flag then sets bd.btn.isEnabled to the OR of all
    // twelve, so reverting a field to its saved value can disable the button again.
    internal var isName = false
    internal var isDesc = false
    internal var isLogo = false
    internal var isLicense = false
    internal var isUrl = false
    internal var isVideo = false
    internal var isImgs = false
    internal var isAddress = false
    internal var isSort = false
    internal var isPhone = false
    internal var isTime = false
    internal var isReward = false


    // Assigned first thing in setMerchantInfo, before that method's setText calls fire the
    // watchers that compare against it; reading it before any profile arrives throws
    // UninitializedPropertyAccessException.
    internal lateinit var infoBean: MainMineSellerInfoBean
    // Set when the loaded profile has no city name; only then does the location observer overwrite
    // the address, coordinates and map with the device position.
    private var isNoCity = false
    // True while the address field is set in code, so the watcher skips the search.
    private var isFillingAddress = false

    // Built on first use and registered with XPopup as a custom popup that moves up with the
    // keyboard. It receives its province list from the provinceCitys observer, and its getData is
    // searched in onActivityResult to recover a missing province.
    private val cityDialog: MerchantAccountDialog by lazy {
        MerchantAccountDialog(this, MerchantAccountCityClickListener(this))
            .also {
                XPopup.Builder(this)
                    .moveUpToKeyboard(true)
                    .asCustom(it)
            }
    }

    // Picks one of two fixed top-level groups, with picker index 0 or 1 stored directly as
    // groupId. Choosing a different group clears the child category and its label, and fetches
    // that group's sort list only if its cache is still empty. Reselecting the current group does
    // nothing.
    private val groupDialog: OptionsPickerView<String> by lazy {
        OptionsPickerBuilder(this) { option1, option2, option3, v ->
            if (groupId != option1) {
                groupId = option1
                bd.tvGroupSort.text =
                    if (groupId == 0) "逛街购物" else "美食广场"
                childId = ""
                childIndex = 0
                bd.tvChildSort.text = ""
                if (groupId == 0 && shopSorts.isEmpty()) {
                    model.getUserSort(groupId)
                }
                if (groupId == 1 && foodSorts.isEmpty()) {
                    model.getUserSort(groupId)
                }
                // Because childId was just set to "", this is true unless the saved category is
                // also empty, so switching groups always counts as a change for a profile that had
                // a category.
                isSort = childId != infoBean.category
                bd.btn.isEnabled =
                    isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
            }
        }.setSelectOptions(groupId)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setCancelColor(
                ContextCompat.getColor(
                    this,
                    R.color.c_f38a1d
                )
            )
            .setSubmitColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .build<String>().also {
                it.setPicker(arrayListOf("逛街购物", "美食广场"))
            }
    }

    // Position of the saved category within its group's list; found by the userSort observer and
    // passed to the child picker when it is first built.
    private var childIndex = 0
    // Lists the cached sorts of the current group; onClick sets the picker data before each show,
    // so the list always matches groupId at that moment.
    private val childDialog: OptionsPickerView<MerchantAccountSortBean> by lazy {
        OptionsPickerBuilder(this) { option1, option2, option3, v ->
            if (option1 !in (if (groupId == 0) shopSorts else foodSorts).indices) return@OptionsPickerBuilder
            childId = if (groupId == 0) shopSorts[option1].id else foodSorts[option1].id
            bd.tvChildSort.text =
                if (groupId == 0) shopSorts[option1].categoryName else foodSorts[option1].categoryName
            isSort = childId != infoBean.category
            bd.btn.isEnabled =
                isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
        }.setSelectOptions(childIndex)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setCancelColor(
                ContextCompat.getColor(
                    this,
                    R.color.c_f38a1d
                )
            )
            .setSubmitColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .build()
    }

    // Shows only the hour and minute wheels. The result is formatted as 24-hour "HH:mm", so 9:05
    // pm becomes "21:05"; the saved times must use the same form for the equality check to clear
    // isTime.
    private val startDialog: TimePickerView by lazy {
        TimePickerBuilder(this) { date, v ->
            bd.tvStartTime.text =
                SimpleDateFormat("HH:mm").format(date)
            // Both times are compared, so picking a new start and later restoring it leaves isTime
            // true only if the end time still differs.
            isTime = bd.tvStartTime.text.toString() != infoBean.beginWorkTime || bd.tvEndTime.text.toString() != infoBean.endWorkTime
            bd.btn.isEnabled =
                isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
        }
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setCancelColor(
                ContextCompat.getColor(
                    this,
                    R.color.c_f38a1d
                )
            )
            .setSubmitColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .build()
    }

    // Same as startDialog but writes the end time; isTime is recomputed from both labels in the
    // same way.
    private val endDialog: TimePickerView by lazy {
        TimePickerBuilder(this) { date, v ->
            bd.tvEndTime.text =
                SimpleDateFormat("HH:mm").format(date)
            isTime = bd.tvStartTime.text.toString() != infoBean.beginWorkTime || bd.tvEndTime.text.toString() != infoBean.endWorkTime
            bd.btn.isEnabled =
                isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
        }
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setCancelColor(
                ContextCompat.getColor(
                    this,
                    R.color.c_f38a1d
                )
            )
            .setSubmitColor(ContextCompat.getColor(this, R.color.c_f38a1d))
            .build()
    }

    private val adapter: MerchantAccountAdapter by lazy {
        MerchantAccountAdapter()
    }

    // Per-group caches of child categories. Index 0 of the group picker uses shopSorts and index 1
    // uses foodSorts, and both are refilled by the userSort observer.
    private val shopSorts by lazy { arrayListOf<MerchantAccountSortBean>() }
    private val foodSorts by lazy { arrayListOf<MerchantAccountSortBean>() }
    // headImg, license and video hold a full URL (fileHost plus the uploaded path) once set, or ""
    // when there is none.
    private var headImg = ""
    private var license = ""
    private var video = ""
    // Held so onDestroy can cancel a compression still running when the screen closes.
    private var videoTask: VideoCompress.VideoCompressTask? = null
    // Position in imgList of the photo currently being uploaded in a multi-photo batch.
    private var index = 0
    // Holds uploaded photo URLs, which start with "http", followed by local file paths still
    // waiting to be uploaded. Local paths are pruned before a new selection and before submit.
    private val imgList = arrayListOf<String>()
    internal var province = ""
    internal var city = ""
    internal var district = ""
    private var latitude = 0.0
    private var longitude = 0.0
    // -1 means no group chosen, otherwise 0 or 1 as in the group picker; childId is "" until a
    // category is chosen or loaded.
    private var groupId = -1
    private var childId = ""
    // Tells the uploadImg observer what the next result is for: 1 for the logo, 2 for the licence,
    // 3 for a photo batch. Note that picker request code 4 maps to type 2.
    private var type = 1

    override fun initView() {
        setTitle("商家账号")

        // Caps the name at 50 characters. A longer value, such as a 60-character paste, is
        // replaced by its first 50 characters with the cursor at the end; that setText re-enters
        // this watcher, which then shows "50/50".
        bd.etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                bd.tvName.text = s?.let {
                    if (it.length > 50) {
                        bd.etName.setText(it.subSequence(0, 50))
                        bd.etName.setSelection(50)
                        toast("商家名称最多50字符")
                        "50/50"
                    } else "${s.length}/50"
                } ?: "0/50"
                isName = s.toString() != infoBean.name
                bd.btn.isEnabled =
                    isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
            }
        })
        // Same pattern as the name watcher with a 300-character cap; the counter shows "300/300"
        // after truncation.
        bd.etDesc.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                bd.tvDesc.text = s?.let {
                    if (it.length > 300) {
                        bd.etDesc.setText(it.subSequence(0, 300))
                        bd.etDesc.setSelection(300)
                        toast("商家描述最多300字符")
                        "300/300"
                    } else "${s.length}/300"
                } ?: "0/300"
                isDesc = s.toString() != infoBean.describe
                bd.btn.isEnabled =
                    isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
            }
        })
        bd.etUrl.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                isUrl = s.toString() != infoBean.URl
                bd.btn.isEnabled =
                    isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
            }
        })
        // Programmatic fills set isFillingAddress around setText, so only typing by the user
        // triggers a search.
        bd.etAddress.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                isAddress = s.toString() != infoBean.address
                bd.btn.isEnabled =
                    isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
                // Every address edit typed by the user searches within the current city; the first
                // suggestion's point moves the map.
                if (!isFillingAddress) model.getSearch(city, s.toString())
            }
        })
        bd.etPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                isPhone = s.toString() != infoBean.telPhone
                bd.btn.isEnabled =
                    isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
            }
        })
        // Clamps the reward ratio into 1..60. For example, "0" becomes "1" and "75" becomes "60",
        // and the cursor is placed after the last digit. The replacement re-enters this watcher
        // with an in-range value. An empty field is not clamped, so the user can clear it while
        // editing.
        bd.etReward.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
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
                isReward = s.toString() != infoBean.returnPercent
                bd.btn.isEnabled =
                    isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
            }
        })

        // Photo list: tapping an image opens a viewer over the adapter's data, and the close icon
        // removes the photo. The viewer's callback swaps its source view to the on-screen child at
        // the viewed position so the closing animation returns to the right thumbnail.
        bd.rvPhoto.layoutManager = LinearLayoutManager(this)
        bd.rvPhoto.adapter = adapter.apply {
            addChildClickViewIds(R.id.ivItem, R.id.ivItemClose)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivItem -> {
                        XPopup.Builder(this@MerchantAccountActivity).asImageViewer(
                            view.findViewById(R.id.ivItem),
                            position,
                            data as MutableList<Any>,
                            { popupView, position ->
                                popupView.updateSrcView(
                                    bd.rvPhoto.getChildAt(position)
                                        ?.findViewById(R.id.ivItem)
                                )
                            },
                            MyPopupImageLoader()
                        ).isShowSaveButton(false).show()
                    }
                    else -> {
                        // Removes the same position from imgList and the adapter, which relies on
                        // both holding the uploaded photos in the same order.
                        imgList.removeAt(position)
                        removeAt(position)
                        isImgs = !equalsAB(infoBean.introduce, imgList)
                        bd.btn.isEnabled =
                            isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
                    }
                }
            }
        }

        // The embedded map is display-only, with zoom buttons hidden and gestures off. Tapping it
        // opens MerchantAccountMapActivity with request code 5, the same way the tvMap label does,
        // and the chosen address comes back in onActivityResult.
        bd.map.showZoomControls(false)
        bd.map.map.uiSettings.setAllGesturesEnabled(false)
        bd.map.map.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(p0: LatLng) {
                val mapIntent = Intent(this@MerchantAccountActivity, MerchantAccountMapActivity::class.java)
                    .putExtra(
                        "bundle", MerchantAccountMapActivity.getBundle(
                            bd.etName.text.toString(), province, city, district,
                            bd.etAddress.text.toString(), latitude, longitude
                        )
                    )
                ActivityCompat.startActivityForResult(
                    this@MerchantAccountActivity, mapIntent, 5,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this@MerchantAccountActivity).toBundle()
                )
            }

            override fun onMapPoiClick(p0: MapPoi?) {
            }
        })

        bd.btnLogo.setOnClickListener(this)
        bd.ivLogo.setOnClickListener(this)
        bd.ivLogoClose.setOnClickListener(this)
        bd.btnLicense.setOnClickListener(this)
        bd.ivLicense.setOnClickListener(this)
        bd.ivLicenseClose.setOnClickListener(this)
        bd.btnVideo.setOnClickListener(this)
        bd.ivVideo.setOnClickListener(this)
        bd.ivVideoClose.setOnClickListener(this)
        bd.btnPhoto.setOnClickListener(this)

        bd.tvMap.setOnClickListener(this)
        bd.tvAddress.setOnClickListener(this)
        bd.tvGroupSort.setOnClickListener(this)
        bd.tvChildSort.setOnClickListener(this)
        bd.tvStartTime.setOnClickListener(this)
        bd.tvEndTime.setOnClickListener(this)
        bd.btn.setOnClickListener(this)
    }

    // A profile passed in the bundle is shown at once; otherwise loading stays up until the
    // userInfo observer delivers one. The province and city list is requested in both cases for
    // the city dialog.
    override fun initData() {
        bundle?.getParcelable<MainMineSellerInfoBean>("userBean")?.let {
            setMerchantInfo(it)
        } ?: let {
            showLoading()
            model.getUserInfo()
        }
        model.getProvinceCitys()
    }

    // Asks for coarse and fine location. When both are granted, model.getLocation() is requested
    // and its result is handled by the location observer; a refusal only shows a toast.
    private fun getPermissions() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    model.getLocation()
                } else toast("您拒绝了权限申请，无法选择地址")
            }
    }

    // Dispatches on the clicked view. The numbers passed to getPermissions(type) also serve as
    // picker request codes: 1 for the logo, 2 for the video, 3 for photos and 4 for the licence.
    override fun onClick(v: View?) {
        when (v) {
            bd.btnLogo -> getPermissions(1)
            bd.ivLogo -> {
                XPopup.Builder(this).asImageViewer(bd.ivLogo, headImg, MyPopupImageLoader())
                    .isShowSaveButton(false).show()
            }
            // After removal headImg is "", so the flag is true exactly when the saved logo was not
            // "".
            bd.ivLogoClose -> {
                bd.clLogo.visibility = View.GONE
                headImg = ""
                isLogo = infoBean.logo != ""
                bd.btn.isEnabled =
                    isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
            }
            bd.btnLicense -> getPermissions(4)
            bd.ivLicense -> {
                XPopup.Builder(this).asImageViewer(bd.ivLicense, license, MyPopupImageLoader())
                    .isShowSaveButton(false).show()
            }
            // Same as the logo removal, with the saved businessLicense as the reference.
            bd.ivLicenseClose -> {
                bd.clLicense.visibility = View.GONE
                license = ""
                isLicense = infoBean.businessLicense != ""
                bd.btn.isEnabled =
                    isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
            }
            bd.btnVideo -> getPermissions(2)
            // Plays the current video URL by opening it in OtherWebActivity.
            bd.ivVideo -> {
                val webIntent = Intent(this, OtherWebActivity::class.java)
                    .putExtra("bundle", OtherWebActivity.getBundle("商家视频", video))
                ActivityCompat.startActivity(
                    this, webIntent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
                )
            }
            bd.ivVideoClose -> {
                bd.clVideo.visibility = View.GONE
                video = ""
                // A null or empty video list counts as "", so the flag is true only when the
                // saved video was non-empty.
                isVideo = (infoBean.video?.firstOrNull() ?: "") != ""
                bd.btn.isEnabled =
                    isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
            }
            bd.btnPhoto -> getPermissions(3)
            bd.tvMap -> {
                val mapIntent = Intent(this, MerchantAccountMapActivity::class.java)
                    .putExtra(
                        "bundle", MerchantAccountMapActivity.getBundle(
                            bd.etName.text.toString(), province, city, district,
                            bd.etAddress.text.toString(), latitude, longitude
                        )
                    )
                ActivityCompat.startActivityForResult(
                    this, mapIntent, 5,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
                )
            }
            bd.tvAddress -> cityDialog.show()
            bd.tvGroupSort -> groupDialog.show()
            // Child categories depend on the group, so the picker is refused until groupId is set.
            bd.tvChildSort -> {
                if (groupId == -1) toast("请先选择分类")
                else {
                    childDialog.setPicker(if (groupId == 0) shopSorts else foodSorts)
                    childDialog.show()
                }
            }
            bd.tvStartTime -> startDialog.show()
            bd.tvEndTime -> endDialog.show()
            // Checks run in a fixed order, and the first empty required field shows its toast and
            // returns. URL and licence are optional. All text is sent as shown, and coordinates
            // are sent as strings.
            bd.btn -> {
                if (bd.etName.text.isNullOrEmpty()) return toast("商家名称不能为空")
                if (bd.etDesc.text.isNullOrEmpty()) return toast("商家描述不能为空")
                if (headImg.isEmpty()) return toast("请上传商家LOGO")
                if (bd.tvAddress.text.isNullOrEmpty()) return toast("点击选择商家地址")
                if (childId.isEmpty()) return toast("请选择商家分类")
                if (bd.etPhone.text.isNullOrEmpty()) return toast("商家联系方式不能为空")
                if (bd.tvStartTime.text.isNullOrEmpty() || bd.tvEndTime.text.isNullOrEmpty()) return toast(
                    "请选择营业时间"
                )
                if (bd.etReward.text.isNullOrEmpty()) return toast("商家默认奖励比例不能为空")
                // Walks backwards so removeAt does not shift entries not yet visited. This drops
                // local paths from an unfinished upload batch so that only uploaded URLs are
                // submitted.
                for (i in imgList.size - 1 downTo 0)
                    if (!imgList[i].startsWith("http")) imgList.removeAt(i)
                if (video.isEmpty() && imgList.isEmpty()) return toast("请上传商品介绍")
                // The video comes first, followed by photos in list order. Each has the fileHost
                // prefix stripped, so fileHost + "a/b.jpg" is sent as "a/b.jpg".
                val introduces = arrayListOf<String>().also {
                    if (video.isNotEmpty()) it.add(video.replace(YLDUtil.fileHost, ""))
                    for (i in imgList) {
                        it.add(i.replace(YLDUtil.fileHost, ""))
                    }
                }
                // Loading stays up until the changeInfo observer dismisses it.
                showLoading()
                model.getChangeInfo(
                    bd.etName.text.toString(),
                    bd.etDesc.text.toString(),
                    headImg.replace(YLDUtil.fileHost, ""),
                    introduces,
                    bd.etUrl.text.toString(),
                    province,
                    city,
                    district,
                    bd.etAddress.text.toString(),
                    latitude.toString(),
                    longitude.toString(),
                    childId,
                    bd.etPhone.text.toString(),
                    bd.tvStartTime.text.toString(),
                    bd.tvEndTime.text.toString(),
                    bd.etReward.text.toString(),
                    license
                )
            }
        }
    }

    // Registers every LiveData handler, each tied to this activity's lifecycle.
    override fun initObserver() {
        model.userInfo.observe(this, {
            setMerchantInfo(it)
        })
        // The saved category id is looked up in the new list to restore childIndex and the child
        // label. The list is cached by the group label's text rather than by groupId, so the label
        // must already show the group that was requested.
        model.userSort.observe(this, {
            if (!it.isNullOrEmpty()) {
                for ((index, merchantAccountSortBean) in it.withIndex()) {
                    if (merchantAccountSortBean.id == childId) {
                        childIndex = index
                        bd.tvChildSort.text = merchantAccountSortBean.categoryName
                        break
                    }
                }
            }
            if (bd.tvGroupSort.text.toString() == "逛街购物") shopSorts.apply {
                clear()
                addAll(it)
            } else foodSorts.apply {
                clear()
                addAll(it)
            }
        })
        // Handles every image upload result using the type set just before the upload began.
        model.uploadImg.observe(this, {
            if (type == 1) {//logo
                dismissLoading()
                bd.clLogo.visibility = View.VISIBLE
                headImg = YLDUtil.fileHost + it
                Glide.with(this).load(headImg).centerCrop()
                    .crossFade().error(R.drawable.pic_head_default)
                    .into(bd.ivLogo)
                bd.tvLogo.text = YLDUtil.fileHost + it
                isLogo = headImg != infoBean.logo
                bd.btn.isEnabled =
                    isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
            } else if (type == 2) {//执照
                dismissLoading()
                bd.clLicense.visibility = View.VISIBLE
                license = YLDUtil.fileHost + it
                Glide.with(this).load(license).centerCrop()
                    .crossFade().error(R.drawable.pic_head_default)
                    .into(bd.ivLicense)
                bd.tvLicense.text = YLDUtil.fileHost + it
                isLicense = license != infoBean.businessLicense
                bd.btn.isEnabled =
                    isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
            } else {//photos
                // Photo batch: the local path at index is replaced by its URL and shown, then the
                // next pending path is uploaded. For example, with two saved URLs and three new
                // picks, index runs 2, 3 and 4. After the third result it reaches 5, which equals
                // the list size, so loading ends and isImgs is recomputed.
                if (bd.rvPhoto.visibility == View.GONE) bd.rvPhoto.visibility =
                    View.VISIBLE
                imgList[index] = YLDUtil.fileHost + it
                adapter.addData(YLDUtil.fileHost + it)
                index++
                if (imgList.size > index) model.getUploadImg(File(imgList[index]))
                else {
                    dismissLoading()
                    isImgs = !equalsAB(infoBean.introduce, imgList)
                    bd.btn.isEnabled =
                        isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
                }
            }
        })
        // Shows the first frame of the uploaded video as its thumbnail. isVideo is true when the
        // profile had no video or when the new URL differs from the saved first entry.
        model.uploadVideo.observe(this, {
            dismissLoading()
            bd.clVideo.visibility = View.VISIBLE
            video = YLDUtil.fileHost + it
            Glide.with(this).load(video)
                .frame(0).centerCrop()
                .crossFade().error(R.drawable.pic_video_default)
                .into(bd.ivVideo)
            isVideo = infoBean.video.isNullOrEmpty() || video != infoBean.video!![0]
            bd.btn.isEnabled =
                isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
        })
        // On a successful save, the returned message is shown and the screen closes with its exit
        // transition.
        model.changeInfo.observe(this, {
            dismissLoading()
            toast(it)
            ActivityCompat.finishAfterTransition(this)
        })
        model.provinceCitys.observe(this, {
            dismissLoading()
            cityDialog.setData(it)
        })
        // Device location fills the address, coordinates and map only when the profile had no
        // city. The district is always passed to the city dialog.
        model.location.observe(this, {
            dismissLoading()
            if (isNoCity) {
                latitude = it.latitude
                longitude = it.longitude
                province = it.province
                city = it.city
                district = it.district
                cityDialog.defaultData(province, city, district)
                bd.tvAddress.text = "$province $city $district"
                isFillingAddress = true
                // The flag stops this programmatic fill from triggering an address search.
                bd.etAddress.setText(it.address)
                isFillingAddress = false
                setMap()
            }
            cityDialog.setLocation(it.district)
        })
        // Only coordinates and the map move with a search result; the address flag is not touched
        // here.
        model.search.observe(this, {
            it?.allSuggestions?.firstOrNull()?.pt?.let {
                latitude = it.latitude
                longitude = it.longitude
                setMap()
            }
        })
    }

    // Needs camera and storage permissions, then opens the picker with the request code equal to
    // type. The logo is cropped 1:1, photos are cropped 16:9, and the licence is compressed but
    // not cropped. The video is picked without compression or cropping here and is compressed
    // after it is chosen.
    private fun getPermissions(type: Int) {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    when (type) {
                        1 -> {
                            PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .imageEngine(GlideEngine.get())
                                .isWeChatStyle(true)
                                .isSingleDirectReturn(true)
                                .isCompress(true)
                                .isEnableCrop(true)
                                .withAspectRatio(1, 1)
                                .forResult(1)
                        }
                        2 -> {
                            PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofVideo())
                                .selectionMode(PictureConfig.SINGLE)
                                .imageEngine(GlideEngine.get())
                                .isWeChatStyle(true)
                                .isSingleDirectReturn(true)
                                .forResult(2)
                        }
                        // Local leftovers are pruned first so the limit counts only uploaded
                        // photos; with 4 uploaded, up to 6 more may be picked, keeping the total
                        // at most 10.
                        3 -> {
                            for (i in imgList.size - 1 downTo 0)
                                if (!imgList[i].startsWith("http")) imgList.removeAt(i)
                            PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.MULTIPLE)
                                .maxSelectNum(10 - imgList.size)
                                .imageEngine(GlideEngine.get())
                                .isWeChatStyle(true)
                                .isCompress(true)
                                .isEnableCrop(true)
                                .withAspectRatio(16, 9)
                                .forResult(3)
                        }
                        4 -> {
                            PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .imageEngine(GlideEngine.get())
                                .isWeChatStyle(true)
                                .isSingleDirectReturn(true)
                                .isCompress(true)
                                .withAspectRatio(1, 1)
                                .forResult(4)
                        }
                    }
                } else toast("您拒绝了权限申请，无法选择图片")
            }
    }

    // Only RESULT_OK results are handled, with one branch per request code: 1 to 4 for pickers and
    // 5 for the map screen.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    // Logo: prefers the compressed file and otherwise uses the crop output, since
                    // cropping is enabled for this picker.
                    1 -> PictureSelector.obtainMultipleResult(data).let {
                        if (!it.isNullOrEmpty()) {
                            showLoading()
                            type = 1
                            model.getUploadImg(if (it[0].isCompressed) File(it[0].compressPath) else File(it[0].cutPath))
                        }
                    }
                    // The source path is read from path below Android Q and from realPath from Q
                    // on. The compressed copy sits beside it with "_compress.mp4" replacing the
                    // extension, so "/x/clip.mov" becomes "/x/clip_compress.mp4".
                    2 -> PictureSelector.obtainMultipleResult(data).let {
                        if (!it.isNullOrEmpty()) {
                            showLoading()
                            val path =
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) it[0].path
                                else it[0].realPath
                            val index = path.lastIndexOf(".")
                            val newPath = "${path.substring(0, index)}_compress.mp4"
                            // Compression runs asynchronously. Success uploads the new file, which
                            // is handled by the uploadVideo observer, and failure dismisses
                            // loading with a toast.
                            videoTask = VideoCompress.compressVideoLow(path, newPath,
                                object : VideoCompress.CompressListener {
                                    override fun onStart() {

                                    }

                                    override fun onSuccess() {
                                        model.getUploadVideo(File(newPath))
                                    }

                                    override fun onFail() {
                                        dismissLoading()
                                        toast("视频压缩失败,请重试")
                                    }

                                    override fun onProgress(percent: Float) {

                                    }
                                })
                        }
                    }
                    3 -> {
                        PictureSelector.obtainMultipleResult(data).let {
                            if (!it.isNullOrEmpty()) {
                                showLoading()
                                type = 3
                                // Starting index at the old size makes the batch begin at the
                                // first newly appended path; the uploadImg observer then moves
                                // forward one file per result.
                                index = imgList.size
                                for (i in it) {
                                    imgList.add(if (i.isCompressed) i.compressPath else i.cutPath)
                                }
                                model.getUploadImg(File(imgList[index]))
                            }
                        }
                    }
                    // Licence: crop is off for this picker, so an uncompressed pick uses the
                    // original path, chosen by Android version as for video.
                    4 -> PictureSelector.obtainMultipleResult(data).let {
                        if (!it.isNullOrEmpty()) {
                            showLoading()
                            type = 2
                            model.getUploadImg(if (it[0].isCompressed) File(it[0].compressPath) else File(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) it[0].path else it[0].realPath))
                        }
                    }
                    // The map screen returns province, city, district, address and coordinates.
                    // The three name extras are required non-null, and missing coordinates default
                    // to 0.0.
                    5 -> data?.let {
                        province = it.getStringExtra("province")!!
                        city = it.getStringExtra("city")!!
                        district = it.getStringExtra("district")!!
                        latitude = it.getDoubleExtra("latitude", 0.0)
                        longitude = it.getDoubleExtra("longitude", 0.0)
                        // When no province comes back, the first province whose city list has a
                        // name containing the returned city, or contained in it, is used. For
                        // example, a returned "Hangzhou" matches a listed "Hangzhou City". The
                        // labeled run stops at that first match.
                        if (province.isEmpty()) {
                            run needBreak@{
                                cityDialog.getData().forEach { provinceItem ->
                                    provinceItem.cityList.forEach {
                                        if (it.cityName.contains(city) || city.contains(it.cityName)) {
                                            province = provinceItem.provinceName
                                            return@needBreak
                                        }
                                    }
                                }
                            }
                        }
                        cityDialog.defaultData(province, city, district)
                        bd.tvAddress.text = "$province $city $district"
                        isFillingAddress = true
                        bd.etAddress.setText(it.getStringExtra("address"))
                        isFillingAddress = false
                        setMap()
                        // Compares all six address parts with the saved profile, so any change in
                        // names, coordinates or text keeps the flag set.
                        isAddress =
                            infoBean.province != province || infoBean.cityName != city || infoBean.district != district ||
                                    infoBean.pointY != latitude || infoBean.pointX != longitude ||
                                    infoBean.address != bd.etAddress.text.toString()
                        bd.btn.isEnabled =
                            isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
                    }
                }
            }
        }
    }

    // The map view needs the activity's resume, pause and destroy calls forwarded to it.
    override fun onResume() {
        super.onResume()
        bd.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        bd.map.onPause()
    }

    // Cancels a still-running compression so its callbacks do not act on a destroyed screen.
    override fun onDestroy() {
        super.onDestroy()
        bd.map.onDestroy()
        videoTask?.let {
            it.cancel(true)
            videoTask = null
        }
    }

    // Stores the profile and fills every editor from it. Because infoBean is assigned first, the
    // watchers fired by the setText calls compare each value with itself and leave their flags
    // false.
    private fun setMerchantInfo(it: MainMineSellerInfoBean) {
        infoBean = it
        // Without a city, the address is left for the location observer, which reads isNoCity.
        // Loading also stays up until that result arrives, because the location observer is what
        // dismisses it in this case.
        if (it.cityName.isNullOrEmpty()) {
            isNoCity = true
        } else {
            dismissLoading()
            latitude = it.pointY
            longitude = it.pointX
            province = it.province
            city = it.cityName
            district = it.district
            cityDialog.defaultData(province, city, district)
            bd.tvAddress.text = "$province $city $district"
            isFillingAddress = true
            bd.etAddress.setText(it.address)
            isFillingAddress = false
            setMap()
        }
        // Requests location on every profile load, whether or not the address is already known.
        getPermissions()
        bd.etName.setText(it.name)
        bd.etName.setSelection(it.name.length)
        bd.etDesc.setText(it.describe)
        headImg = it.logo ?: ""
        if (headImg.isNotEmpty()) {
            bd.clLogo.visibility = View.VISIBLE
            Glide.with(this).load(headImg).centerCrop()
                .crossFade().error(R.drawable.pic_head_default)
                .into(bd.ivLogo)
            bd.tvLogo.text = headImg
        }
        license = it.businessLicense ?: ""
        if (license.isNotEmpty()) {
            bd.clLicense.visibility = View.VISIBLE
            Glide.with(this).load(license).centerCrop()
                .crossFade().error(R.drawable.pic_head_default)
                .into(bd.ivLicense)
            bd.tvLicense.text = license
        }
        video = it.video?.firstOrNull() ?: ""
        if (video.isNotEmpty()) {
            bd.clVideo.visibility = View.VISIBLE
            Glide.with(this).load(video)
                .frame(0).centerCrop()
                .crossFade().error(R.drawable.pic_video_default)
                .into(bd.ivVideo)
        }
        // Saved intro photos are already URLs, so they go straight into imgList and the adapter
        // without uploading.
        if (!it.introduce.isNullOrEmpty()) {
            bd.rvPhoto.visibility = View.VISIBLE
            imgList.addAll(it.introduce)
            adapter.setList(imgList)
        }
        bd.etUrl.setText(it.URl)
        // An empty group string means no group. Otherwise the group's sort list is fetched so the
        // userSort observer can set the child label and childIndex for the saved category.
        groupId = if (it.bigCatgroup.isEmpty()) -1 else it.bigCatgroup.toInt()
        childId = it.category
        bd.tvGroupSort.text = when (groupId) {
            0 -> "逛街购物"
            1 -> "美食广场"
            else -> ""
        }
        if (groupId != -1) model.getUserSort(groupId)
        bd.etPhone.setText(it.telPhone)
        bd.tvStartTime.text = it.beginWorkTime
        bd.tvEndTime.text = it.endWorkTime
        // A saved ratio of "0" leaves the field empty so the user must enter a value from 1 to 60.
        if (it.returnPercent != "0") bd.etReward.setText(it.returnPercent)
    }

    // Returns true when both lists hold the same strings in the same order. An empty list equals
    // another empty list, and any size difference returns false.
    private fun equalsAB(a: List<String>, b: List<String>): Boolean {
        if (a == b) return true
        if (a.size != b.size) return false
        if (a.isNotEmpty()) {
            for (i in a.indices) if (a[i] != b[i]) return false
        }
        return true
    }

    // Redraws the map around the current latitude and longitude, clearing earlier overlays first.
    private fun setMap() {
        bd.map.map.run {
            val latLng = LatLng(latitude, longitude)
            clear()
            // The location dot and camera centre sit 0.0025 degrees of latitude above the pin, so
            // a pin at 30.0 centres the view at 30.0025, at zoom 16.
            setMyLocationData(
                MyLocationData.Builder().latitude(latitude + 0.0025)
                    .longitude(longitude).build()
            )
            animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(LatLng(latitude + 0.0025, longitude), 16f))
            addOverlay(
                MarkerOptions()
                    .position(latLng)
                    .icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.pic_map_pin)
                    )
            )
            // Inflates a small view with the current name and address, and shows it as an info
            // window anchored at the pin with a y offset of -90.
            val view = View.inflate(this@MerchantAccountActivity, R.layout.map_info_layout, null)
            view.findViewById<TextView>(R.id.tvName).text = bd.etName.text.toString()
            view.findViewById<TextView>(R.id.tvAddress).text = bd.etAddress.text.toString()
            showInfoWindow(
                InfoWindow(
                    BitmapDescriptorFactory.fromView(view),
                    latLng, -90, null
                )
            )
        }
    }

    companion object {
        /**
         * Packs a profile under "userBean", the key initData reads; passing null leads to fetching
         * the profile instead.
         */
        fun getBundle(userBean: MainMineSellerInfoBean?) =
            Bundle().apply {
                putParcelable("userBean", userBean)
            }
    }
}
