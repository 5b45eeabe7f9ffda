/*
 * Lets the user pick an address on a Baidu map and returns it to the caller as an activity result.
 * The starting fields come from the bundle built by getBundle. Without a positive latitude and a
 * city, it asks for location permission, and the view model's location result fills those fields
 * instead. Each finished pan or zoom asks the view model for POIs at the map centre and lists
 * them. The search box loads suggestions into a bottom popup. Tapping a list row or a suggestion
 * overwrites the fields and calls setResult, which returns them and closes the screen.
 */
package com.example.yld.activitys.merchant.account

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.example.yld.databinding.MerchantAccountMapActivityBinding
import com.example.yld.views.MyDividerItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.permissionx.guolindev.PermissionX
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.hideSoftInput
import com.quasatix.common.utils.toast
import androidx.recyclerview.widget.LinearLayoutManager

class MerchantAccountMapActivity :
    BaseTitleActivity<MerchantAccountMapActivityBinding, MerchantAccountViewModel>({
        MerchantAccountMapActivityBinding.inflate(
            it
        )
    }, {
        ViewModelProvider(it).get(MerchantAccountViewModel::class.java)
    }) {

    companion object {
        /**
         * The keys must match the ones read in initView. The name is only shown on screen and is
         * not part of the returned result.
         */
        fun getBundle(
            name: String,
            province: String,
            city: String,
            district: String,
            address: String,
            latitude: Double,
            longitude: Double
        ): Bundle {
            return Bundle().apply {
                putString("name", name)
                putString("province", province)
                putString("city", city)
                putString("district", district)
                putString("address", address)
                putDouble("latitude", latitude)
                putDouble("longitude", longitude)
            }
        }
    }

    // 0.0 stands for "no position yet", because initData only centres the map when latitude is
    // greater than zero.
    var latitude = 0.0
    var longitude = 0.0

    // The popup is built lazily, the first time a search needs it. The callback ignores a
    // suggestion that has no point or has an empty address. For a suggestion, province is returned
    // empty.
    private val dialog: MerchantAccountMapDialog by lazy {
        val _dialog = MerchantAccountMapDialog(this) {
            it.pt?.let { point ->
                if (it.address.isNullOrEmpty()) return@let
                latitude = point.latitude
                longitude = point.longitude
                province = ""
                city = it.city
                district = it.district
                // Only the text after the last dash is kept, so "A-B-Main Road" becomes "Main
                // Road".
                address = if (it.address.contains("-")) {
                    it.address.substring(it.address.lastIndexOf("-") + 1)
                } else {
                    it.address
                }
                setResult()
            }
        }
        // This registers the dialog with XPopup, anchored below the search box. The lazy value is
        // the dialog itself, so later show and isDismiss calls act on that registered popup.
        XPopup.Builder(this)
            .popupPosition(PopupPosition.Bottom)
            .atView(bd.etSearch)
            .asCustom(_dialog)
        _dialog
    }

    private val adapter: MerchantAccountMapAdapter by lazy {
        MerchantAccountMapAdapter()
    }

    private var name: String = ""
    var province: String = ""
    var city: String = ""
    var district: String = ""
    var address: String = ""

    override fun initView() {
        setTitle("选择地址")
        // Calling toString on a missing string key yields the text "null", not a null value. A
        // missing double reads as 0.0.
        bundle?.apply {
            name = getString("name").toString()
            province = getString("province").toString()
            city = getString("city").toString()
            district = getString("district").toString()
            address = getString("address").toString()
            latitude = getDouble("latitude")
            longitude = getDouble("longitude")
        }

        bd.tvName.text = name
        bd.tvAddress.text = address
        bd.map.showZoomControls(false)

        bd.map.map.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(p0: MapStatus?) {
            }

            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {
            }

            override fun onMapStatusChange(p0: MapStatus?) {
            }

            // POIs are looked up only when a gesture finishes, so one pan causes one request, not
            // one per frame.
            override fun onMapStatusChangeFinish(status: MapStatus?) {
                status?.let {
                    val latlng = it.target ?: return@let
                    model.getPoiInfo(latlng)
                }
            }
        })

        bd.etSearch.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // An empty query is rejected. Returning false leaves the keyboard action to
                    // its default handling.
                    if (bd.etSearch.text.isNullOrEmpty()) {
                        toast("搜索内容不能为空")
                        return@setOnEditorActionListener false
                    }
                    showLoading()
                    // The search is limited to the current city field, which may come from the
                    // bundle, the device location or the last POI result.
                    model.getSearch(city, bd.etSearch.text.toString())
                    hideSoftInput(this, bd.etSearch)
                    // The popup is shown only when dismissed, so repeated searches reuse the open
                    // popup.
                    if (dialog.isDismiss) dialog.show()
                    true
                }
                else -> false
            }
        }

        bd.rv.layoutManager = LinearLayoutManager(this)
        bd.rv.addItemDecoration(MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        bd.rv.adapter = adapter.apply {
            setOnItemClickListener { _, _, position -> // 设置 地址选中状态
                if (this.position != position) this.setIndex(position)
                latitude = this.getItem(position).location.latitude
                longitude = this.getItem(position).location.longitude
                address = this.getItem(position).address
                setResult()
            }
        }
    }

    override fun initData() {
        // A positive latitude and a non-empty city count as a usable start point. Otherwise the
        // device location is requested.
        if (latitude > 0 && city.isNotEmpty()) {
            setMap()
        } else {
            getPermissions()
        }
    }

    override fun initObserver() {
        // The device location replaces every field and recentres the map.
        model.location.observe(this) {
            latitude = it.latitude
            longitude = it.longitude
            province = it.province
            city = it.city
            district = it.district
            address = it.address
            setMap()
        }

        // An empty POI list is ignored, so the previous list stays. Region fields are updated but
        // latitude and longitude are not, and the label shows the first POI's address.
        model.poiInfo.observe(this) {
            if (it.poiList.isNullOrEmpty()) return@observe
            province = it.addressDetail.province
            city = it.addressDetail.city
            district = it.addressDetail.district
            bd.tvAddress.text = it.poiList[0].address
            adapter.setList(it.poiList)
        }

        model.search.observe(this) {
            // This hides the loading indicator that the search action showed.
            dismissLoading()
            if (it.allSuggestions.isNullOrEmpty()) {
                toast("请搜索正确的地址")
            } else {
                dialog.setData(it.allSuggestions)
            }
        }

    }

    private fun getPermissions() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) model.getLocation()
                else toast("您拒绝了权限申请，无法选择地址")
            }
    }

    fun setResult() {
        // The result is sent after 300 ms on the list view's queue. Its extra keys mirror
        // getBundle, except name is left out.
        bd.rv.postDelayed({
            val intent = Intent().apply {
                putExtra("province", province)
                putExtra("city", city)
                putExtra("district", district)
                putExtra("address", address)
                putExtra("latitude", latitude)
                putExtra("longitude", longitude)
            }
            setResult(RESULT_OK, intent)
            ActivityCompat.finishAfterTransition(this)
        }, 300)
    }

    override fun onResume() {
        super.onResume()
        // The map view needs the activity's resume, pause and destroy forwarded to it.
        bd.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        bd.map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        bd.map.onDestroy()
    }

    private fun setMap() {
        bd.map.map.run {
            // clear removes earlier overlays. The location dot is then set and the map animates to
            // zoom level 16 at the current coordinates.
            clear()
            setMyLocationData(
                MyLocationData
                    .Builder()
                    .latitude(latitude)
                    .longitude(longitude)
                    .build()
            )
            val ms: MapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(
                LatLng(latitude, longitude),
                16f
            )
            animateMapStatus(ms)
        }
    }
}
