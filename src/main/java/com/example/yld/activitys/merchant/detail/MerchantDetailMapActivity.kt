/*
 * Reads the name, address and coordinates from the bundle built by getBundle. On the Baidu map it
 * clears any overlays, drops a pin at the point, floats a view with the name and address above the
 * pin and zooms in there. The map view's onResume, onPause and onDestroy are forwarded from the
 * activity's own, as the map view needs.
 */
package com.example.yld.activitys.merchant.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.example.yld.R
import com.example.yld.databinding.MerchantDetailMapActivityBinding
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel

/**
 * Shows where a merchant is: a pin at its point with its name and address above it.
 */
class MerchantDetailMapActivity :
    BaseTitleActivity<MerchantDetailMapActivityBinding, BaseViewModel>(MerchantDetailMapActivityBinding::inflate) {

    companion object {
        // isDetail: opened from the merchant page (true) or from the offline merchant list (false).
        fun getBundle(isDetail: Boolean, name: String, address: String, latitude: Double, longitude: Double) =
            Bundle().apply {
                putBoolean("isDetail", isDetail)
                putString("name", name)
                putString("address", address)
                putDouble("latitude", latitude)
                putDouble("longitude", longitude)
            }
    }

    override fun initView() {
        setTitle("商家位置")
        bd.map.showZoomControls(false)
        // A missing bundle falls back to 0.0 for both values, and getDouble also returns 0.0 for
        // an absent key. In either case the pin lands at 0,0.
        val latLng = LatLng(bundle?.getDouble("latitude") ?: 0.0, bundle?.getDouble("longitude") ?: 0.0)
        // The view is inflated without a parent and turned into a bitmap below. The info window is
        // therefore a snapshot and does not change after this.
        val view = View.inflate(this, R.layout.map_info_layout, null)
        view.findViewById<TextView>(R.id.tvName).text = bundle?.getString("name")
        view.findViewById<TextView>(R.id.tvAddress).text = bundle?.getString("address")
        bd.map.map.run {
            clear()
            addOverlay(MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.pic_map_pin)))
            // The -90 y offset moves the window 90 pixels up from the point, so it sits above the
            // pin rather than over it.
            showInfoWindow(InfoWindow(BitmapDescriptorFactory.fromView(view), latLng, -90, null))
            // Centres on the pin at zoom level 16, animated from the map's current view.
            animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 16f))
        }
    }

    override fun onResume() {
        super.onResume()
        bd.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        bd.map.onPause()
    }

    /**
     * Releases the map view after the activity's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        bd.map.onDestroy()
    }
}
