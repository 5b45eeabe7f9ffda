// Stand-in for Baidu's GeoCoder (not served): a reverse geocode answers, on the main thread, the nearest places of the stand-in place list.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * With no listed place within 20 km, pois are empty and province, city and district stay null, yet
 * error stays NO_ERROR.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {}

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) { listener = l; }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        List<String[]> near = option.location == null ? new ArrayList<>() : Places.near(option.location);
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        if (!near.isEmpty()) {
            detail.province = near.get(0)[2];
            detail.city = near.get(0)[3];
            detail.district = near.get(0)[4];
        }
        List<PoiInfo> pois = new ArrayList<>();
        int from = option.pageNum * option.pageSize;
        for (int i = from; i < near.size() && i < from + option.pageSize; i++) {
            PoiInfo poi = new PoiInfo();
            poi.name = near.get(i)[0];
            poi.address = near.get(i)[1];
            poi.location = Places.at(near.get(i));
            pois.add(poi);
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(pois, detail);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }
}
