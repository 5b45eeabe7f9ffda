// Stand-in for Baidu search's ReverseGeoCodeOption: the point to look around and the page of places wanted.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;
    int pageSize = 10, pageNum;

    public ReverseGeoCodeOption location(LatLng ll) { location = ll; return this; }
    public ReverseGeoCodeOption pageSize(int n) { pageSize = n; return this; }
    public ReverseGeoCodeOption pageNum(int n) { pageNum = n; return this; }
}
