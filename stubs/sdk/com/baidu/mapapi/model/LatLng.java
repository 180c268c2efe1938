// Stand-in for the Baidu Map SDK's LatLng: a point in bd09ll coordinates.
package com.baidu.mapapi.model;

/**
 * 地理坐标点（bd09ll 经纬度）。
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
