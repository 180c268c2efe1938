// Stand-in for the Baidu Location SDK's BDLocation: one location report (its type, the bd09ll point and, when asked for, its address).
package com.baidu.location;

/**
 * 一次定位结果：定位类型（成功为 61/65/66/161，其余为错误码，失败时经纬度为 4.9E-324），经纬度，
 * 以及定位参数要求地址时的省、市、区县、街道、门牌号和完整地址。
 */
public class BDLocation {
    /** GPS 定位结果 */
    public static final int TypeGpsLocation = 61;
    /** 无法获取有效定位依据，定位失败 */
    public static final int TypeCriteriaException = 62;
    /** 定位缓存的结果 */
    public static final int TypeCacheLocation = 65;
    /** 离线定位结果 */
    public static final int TypeOffLineLocation = 66;
    /** 网络定位结果 */
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String streetNumber;
    private final String addrStr;

    BDLocation(int locType, double latitude, double longitude, String province, String city, String district,
               String street, String streetNumber, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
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
