/*
 * Finds merchants near the user and shows them both as a list and as pins on a Baidu map. Control
 * runs as a chain: initData asks for location permission, a grant asks the view model for a
 * location, the location observer asks for cities, the city observer asks for nearby merchants,
 * and the merchant observer fills the list and the map. The field index is shared by the list and
 * the map: it picks the red pin, and a pin tap changes it and scrolls the list to that merchant.
 * The map view's lifecycle is passed on from the activity's own lifecycle.
 */
package com.example.yld.activitys.merchant.nearby

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.example.yld.R
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.beans.MerchantNearbyBean
import com.example.yld.databinding.MerchantNearbyActivityBinding
import com.permissionx.guolindev.PermissionX
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.toast

class MerchantNearbyActivity : BaseTitleActivity<MerchantNearbyActivityBinding, MerchantNearbyViewModel>(
        { MerchantNearbyActivityBinding.inflate(it) },
        { ViewModelProvider(it).get(MerchantNearbyViewModel::class.java) }
) {

    // 列表适配器
    private val adapter by lazy { MerchantNearbyAdapter(isFood = isFood) }

    // 输入参数：是否是美食
    private var isFood = true

    // 所在城市
    private var city = ""
    // 纬度
    private var latitude = 0.0
    // 经度
    private var longitude = 0.0

    // 当前选中的商家位置
    private var index = 0

    override fun initView() {
        setTitle("附近商家")
        // isFood stays true when there is no bundle or no key. It must be read before the adapter
        // is first used, because the lazy adapter copies isFood when it is created.
        bundle?.let { isFood = it.getBoolean("isFood", true) }

        bd.rv.run {
            val manager = LinearLayoutManager(this@MerchantNearbyActivity)
            layoutManager = manager
            // The adapter is first created here, after isFood has been read, so it gets the value
            // from the bundle.
            adapter = this@MerchantNearbyActivity.adapter.apply {
                setEmptyView(View.inflate(this@MerchantNearbyActivity, R.layout.empty_img, null).apply {
                    this.findViewById<ImageView>(R.id.ivEmpty).setImageResource(R.drawable.pic_setting_msg_empty)
                    this.findViewById<TextView>(R.id.tvEmpty).text = "该城市还没有商家入驻，赶紧来开辟这片新大陆吧！"
                })
                setOnItemClickListener { _, _, position ->
                    val item = getItem(position)
                    // The id comes from mertchntID for food merchants and from mertchatId for
                    // other merchants.
                    val bundle = MerchantDetailActivity.getBundle(
                            isFood, false, if (isFood) item.mertchntID else item.mertchatId, ""
                    )
                    val intent = Intent(this@MerchantNearbyActivity, MerchantDetailActivity::class.java)
                    // The extra is added only when a bundle was built.
                    bundle?.let { intent.putExtra("bundle", it) }
                    val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this@MerchantNearbyActivity)
                    ActivityCompat.startActivity(this@MerchantNearbyActivity, intent, compat.toBundle())
                }
            }
            bd.map.run {
                showZoomControls(false)
                // Zoom is kept between 12 and 21, so the 14 used when the map is centred is inside
                // this range.
                map.setMaxAndMinZoomLevel(21f, 12f)
                map.setOnMarkerClickListener {
                    // pos is the item's position in the adapter's list, stored on the pin by
                    // setMarks.
                    val newPos = it.extraInfo.getInt("pos")
                    // Tapping the pin that is already selected does nothing. Returning true marks
                    // the click as handled.
                    if (index != newPos){
                        index = newPos
                        // All pins are redrawn so the highlight moves. For example, going from
                        // index 0 to 2 turns pin 2 red with an info window and pin 0 yellow.
                        setMarks(this@MerchantNearbyActivity.adapter.data)
                        // Offset 0 puts the tapped merchant at the top of the list.
                        manager.scrollToPositionWithOffset(newPos, 0)
                    }
                    true
                }
            }
        }
    }

    override fun initData() {
        getPermissions()
    }

    override fun initObserver() {
        model.location.observe(this) {
            latitude = it.latitude
            longitude = it.longitude
            city = it.city
            // 根据商家类型获取所有的城市
            model.getCitys(isFood)
        }

        // The first city whose name contains the located city is used. return@observe stops the
        // search and skips the dismissal, so the loading stays until merchants arrive.
        model.citys.observe(this){
            // 查看是否存在当前定位城市
            it.forEach { bean ->
                if (bean.cityName.contains(city)){
                    // 根据城市、经纬度获取附近商家
                    model.getNearbys(isFood, "$latitude", "$longitude", bean.cityId, bean.cityName)
                    return@observe
                }
            }

            // When no city matches, no merchants are requested: loading ends and the list shows
            // its empty view.
            dismissLoading()
            bd.rv.visibility = View.VISIBLE
        }

        model.nearbys.observe(this) {
            dismissLoading()

            if (bd.rv.visibility == View.INVISIBLE){
                bd.rv.visibility = View.VISIBLE
            }

            // A null or empty result leaves the list and pins as they were.
            if (!it.isNullOrEmpty()){
                adapter.setList(it)
                setMarks(it)
                // pointY is read as latitude and pointX as longitude. The location dot and the map
                // centre go to the first merchant.
                bd.map.map.setMyLocationData(MyLocationData.Builder().latitude(it[0].pointY.toDouble()).longitude(it[0].pointX.toDouble()).build())
                bd.map.map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(LatLng(it[0].pointY.toDouble(), it[0].pointX.toDouble()), 14f))
            }

        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // After a network error the list is made visible so it does not stay hidden.
        bd.rv.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        bd.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        // 暂停百度地图
        bd.map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 销毁百度地图
        bd.map.onDestroy()
    }

    /**
     * 动态申请定位权限
     */
    private fun getPermissions() {
        // Loading is shown only after both location permissions are granted. A refusal ends the
        // chain with a toast.
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    showLoading()
                    // The result comes back through model.location, which starts the chain of
                    // observers.
                    model.getLocation()
                } else {
                    toast("您拒绝了权限申请，无法搜索附近商家")
                }
            }
    }

    private fun setMarks(datas: List<MerchantNearbyBean>){
        // Clearing first removes the old pins so each redraw starts empty.
        bd.map.map.clear()
        datas.forEachIndexed { index, it ->
            val latLng = LatLng(it.pointY.toDouble(), it.pointX.toDouble())

            bd.map.map.addOverlay(MarkerOptions().run {
                position(latLng)
                extraInfo(bundleOf("pos" to index))
                if (index == this@MerchantNearbyActivity.index){
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.pic_merchant_nearby_pin_red))
                    val view = View.inflate(this@MerchantNearbyActivity, R.layout.map_info_layout, null)
                    // The name comes from mertchatName for food merchants and from titleName for
                    // other merchants.
                    view.findViewById<TextView>(R.id.tvName).text = if (isFood)it.mertchatName else it.titleName
                    view.findViewById<TextView>(R.id.tvAddress).text = it.cityName
                    bd.map.map.showInfoWindow(InfoWindow(
                            BitmapDescriptorFactory.fromView(view), // 需要显示的view
                            latLng, // 实际地理坐标位置
                            -90, // 垂直偏移量
                            null)
                    )
                }
                else{
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.pic_merchant_nearby_pin_yellow))
                }
                // run returns the configured options to addOverlay.
                this
            })

        }
    }

    companion object{
        /**
         * Callers build the extras with this, so the key matches the one read in initView.
         */
        fun getBundle(isFood: Boolean) = bundleOf("isFood" to isFood)
    }

}
