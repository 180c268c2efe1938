// Stand-in for the Baidu Map SDK's GeoCoder: geocodes against a small built-in table of places, answering on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

/**
 * 地理编码检索（替身）。不联网：查询下表中的地点（bd09ll 坐标）。
 * <ul>
 * <li>反地理编码：取离坐标最近的地点，距离超过 {@link #MAX_DISTANCE_METERS} 时为 RESULT_NOT_FOUND；</li>
 * <li>地理编码：城市相同（忽略末尾的“市”），且地址含该地点的街道、或该地点的“区县+街道+门牌号”含该地址，
 * 取第一个这样的地点，否则为 RESULT_NOT_FOUND。</li>
 * </ul>
 * 结果在主线程交给调用时设置的监听器；{@link #destroy()} 之后不再回调，再次检索抛 IllegalStateException。
 */
public class GeoCoder {
    static final double MAX_DISTANCE_METERS = 50000;

    /** 地点表：省、市、区县、街道、门牌号、纬度、经度 */
    private static final Place[] PLACES = {
            new Place("北京市", "北京市", "东城区", "东长安街", "1号", 39.915119, 116.403963),
            new Place("北京市", "北京市", "海淀区", "上地十街", "10号", 40.056968, 116.307689),
            new Place("上海市", "上海市", "黄浦区", "南京东路", "300号", 31.240201, 121.490317),
            new Place("广东省", "广州市", "天河区", "天河路", "208号", 23.137903, 113.330510),
            new Place("广东省", "深圳市", "福田区", "深南大道", "6008号", 22.546054, 114.065427),
            new Place("浙江省", "杭州市", "西湖区", "西湖大道", "1号", 30.250940, 120.170425),
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGetGeoCoderResultListener listener;
    private volatile boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** 发起地理编码（地址 → 坐标）；返回请求是否发出。 */
    public boolean geocode(GeoCodeOption option) {
        checkAlive();
        if (option == null || option.city == null || option.address == null) {
            throw new IllegalArgumentException("option or city or address can not be null");
        }
        String city = trimCity(option.city);
        LatLng found = null;
        for (Place p : PLACES) {
            String detail = p.district + p.street + p.streetNumber;
            if (city.equals(trimCity(p.city))
                    && (option.address.contains(p.street) || (!option.address.isEmpty() && detail.contains(option.address)))) {
                found = new LatLng(p.latitude, p.longitude);
                break;
            }
        }
        final GeoCodeResult result = new GeoCodeResult(found);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** 发起反地理编码（坐标 → 地址）；返回请求是否发出。 */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        checkAlive();
        if (option == null || option.location == null) {
            throw new IllegalArgumentException("option or location can not be null");
        }
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place p : PLACES) {
            double d = distance(option.location.latitude, option.location.longitude, p.latitude, p.longitude);
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        ReverseGeoCodeResult.AddressComponent detail = null;
        String address = null;
        if (nearest != null && best <= MAX_DISTANCE_METERS) {
            detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = nearest.province;
            detail.city = nearest.city;
            detail.district = nearest.district;
            detail.street = nearest.street;
            detail.streetNumber = nearest.streetNumber;
            address = detail.province + (detail.city.equals(detail.province) ? "" : detail.city)
                    + detail.district + detail.street + detail.streetNumber;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(address, detail);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** 释放检索对象；之后不再回调。 */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private void checkAlive() {
        if (destroyed) {
            throw new IllegalStateException("GeoCoder is destroyed, please call newInstance first");
        }
    }

    private static String trimCity(String city) {
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** 两点间的球面距离（米）。 */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static final class Place {
        final String province;
        final String city;
        final String district;
        final String street;
        final String streetNumber;
        final double latitude;
        final double longitude;

        Place(String province, String city, String district, String street, String streetNumber, double latitude, double longitude) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.streetNumber = streetNumber;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
