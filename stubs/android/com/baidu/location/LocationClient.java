// Stand-in for Baidu's LocationClient (not served; no positioning here): start() delivers one fix set by system properties stub.location.*.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The fix comes on the main thread, from the system properties stub.location.latitude, .longitude (bd09ll), .province, .city,
 * .district and .address; by default a point in 杭州市上城区.
 */
public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable deliver = this::deliver;

    public LocationClient(Context context) {}

    public void registerLocationListener(BDAbstractLocationListener l) { listeners.add(l); }

    public void unRegisterLocationListener(BDAbstractLocationListener l) { listeners.remove(l); }

    public void setLocOption(LocationClientOption option) {}

    public void start() { main.post(deliver); }

    public void stop() { main.removeCallbacks(deliver); }

    private void deliver() {
        BDLocation fix = new BDLocation(
                Double.parseDouble(System.getProperty("stub.location.latitude", "30.2600")),
                Double.parseDouble(System.getProperty("stub.location.longitude", "120.1700")),
                new Address(System.getProperty("stub.location.province", "浙江省"),
                        System.getProperty("stub.location.city", "杭州市"),
                        System.getProperty("stub.location.district", "上城区"),
                        System.getProperty("stub.location.address", "浙江省杭州市上城区延安路98号")));
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
    }
}
