// Stand-in for Baidu location's Address: the address parts of a fix.
package com.baidu.location;

public class Address {
    public final String province, city, district, address;

    Address(String province, String city, String district, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }
}
