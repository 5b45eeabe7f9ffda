// Stand-in for Baidu map's MarkerOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private Bundle extraInfo;

    public MarkerOptions position(LatLng ll) { position = ll; return this; }
    public MarkerOptions icon(BitmapDescriptor d) { icon = d; return this; }
    public MarkerOptions extraInfo(Bundle b) { extraInfo = b; return this; }

    /**
     * An unset position or icon gives null fields here; the SDK throws instead.
     */
    @Override Overlay create() { return new Marker(position, icon, extraInfo); }
}
