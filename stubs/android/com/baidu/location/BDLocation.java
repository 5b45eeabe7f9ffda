// Stand-in for Baidu location's BDLocation: one fix, with its coordinates (bd09ll) and address.
package com.baidu.location;

/**
 * Every fix reports type 161 (network) in this stub; the SDK's getLocType gives each fix's real
 * kind, such as 61 for GPS.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    private final double latitude, longitude;
    private final Address address;

    BDLocation(double latitude, double longitude, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public int getLocType() { return TypeNetWorkLocation; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getProvince() { return address.province; }
    public String getCity() { return address.city; }
    public String getDistrict() { return address.district; }
    public Address getAddress() { return address; }
}
