// Stand-in for Baidu map's UiSettings: whether the (absent) map takes gestures.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setAllGesturesEnabled(boolean enabled) {}
}
