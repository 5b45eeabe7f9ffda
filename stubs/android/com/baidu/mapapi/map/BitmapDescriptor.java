// Stand-in for Baidu map's BitmapDescriptor: the image of a marker or info window (a drawable id or a view).
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    final int resId;
    final View view;

    BitmapDescriptor(int resId, View view) {
        this.resId = resId;
        this.view = view;
    }
}
