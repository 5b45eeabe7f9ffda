// Stand-in for Baidu's TextureMapView (not served; no map renderer here): an empty view holding a BaiduMap; a tap is a map click at its centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> map.click());
    }

    public BaiduMap getMap() { return map; }

    public void showZoomControls(boolean show) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}
}
