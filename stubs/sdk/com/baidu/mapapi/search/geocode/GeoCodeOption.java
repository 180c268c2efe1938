// Stand-in for the Baidu Map SDK's GeoCodeOption: the city and address to turn into a point.
package com.baidu.mapapi.search.geocode;

/**
 * 地理编码请求参数：城市与地址（链式设置）。
 */
public class GeoCodeOption {
    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
