// Stand-in for the Baidu Location SDK's BDLocation: one location report (bd09ll point and, when asked for, its address).
package com.baidu.location;

/**
 * 一次定位结果：经纬度，以及定位参数要求地址时的省、市、区县、街道、门牌号和完整地址。
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String streetNumber;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String province, String city, String district, String street,
               String streetNumber, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
