// Stand-in for Baidu's BaiduMap: keeps the map status, location, markers and info window in memory and reports status changes.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is drawn: overlays, my-location data and the info window are only held, and the
 * marker-click listener is never called, unlike the SDK.
 */
public class BaiduMap {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12);
    private float maxZoom = 21, minZoom = 4;
    private MyLocationData myLocation;
    private InfoWindow infoWindow;
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerListener;

    BaiduMap() {}

    public UiSettings getUiSettings() { return uiSettings; }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { statusListener = l; }

    public void setOnMapClickListener(OnMapClickListener l) { clickListener = l; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerListener = l; }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public void setMyLocationData(MyLocationData data) { myLocation = data; }

    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus s = new MapStatus(update.target, Math.max(minZoom, Math.min(maxZoom, update.zoom)));
        status = s;
        // All three callbacks come in one posted batch, with no frames in between as during the
        // SDK's animation.
        main.post(() -> {
            if (statusListener == null) return;
            statusListener.onMapStatusChangeStart(s);
            statusListener.onMapStatusChange(s);
            statusListener.onMapStatusChangeFinish(s);
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.create();
        overlays.add(o);
        return o;
    }

    public void showInfoWindow(InfoWindow window) { infoWindow = window; }

    /** Removes the markers and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    void click() {
        if (clickListener != null) clickListener.onMapClick(status.target);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
