// Stand-in for Baidu map's MyLocationData: the position the map marks as the user's.
package com.baidu.mapapi.map;

public class MyLocationData {
    final double latitude, longitude;

    MyLocationData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static class Builder {
        private double latitude, longitude;

        public Builder latitude(double d) { latitude = d; return this; }
        public Builder longitude(double d) { longitude = d; return this; }
        public MyLocationData build() { return new MyLocationData(latitude, longitude); }
    }
}
