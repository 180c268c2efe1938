// Stand-in for the Baidu Location SDK's LocationClient: reports the position set in icomm.location (or ICOMM_LOCATION), or a failure, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位客户端（替身）。不用设备：位置来自一个设置，每次定位时读取——
 * Java 系统属性 {@value #POSITION_PROPERTY}，未设置时环境变量 {@value #POSITION_ENV}，取值：
 * <pre>
 *   纬度,经度                                  例 "39.915119,116.403963"（无地址：城市为空，调用方可反地理编码）
 *   纬度,经度,省,市,区县,街道,门牌号             例 "39.915119,116.403963,北京市,北京市,东城区,东长安街,1号"
 * </pre>
 * 坐标按 bd09ll 原样报告；完整地址为 省+市（与省相同时略去）+区县+街道+门牌号；定位参数不要地址时只报经纬度。
 * 两者都未设置、为空或格式不对时为定位失败：如真实 SDK，监听器收到定位类型为 62（无法获取有效定位依据）、
 * 经纬度为 4.9E-324 的结果。
 * 结果在主线程交给已注册的监听器；客户端须先 {@link #start()}，{@link #stop()} 之后不再回调。
 */
public final class LocationClient {
    public static final String POSITION_PROPERTY = "icomm.location";
    public static final String POSITION_ENV = "ICOMM_LOCATION";
    private static final String TAG = "LocationClient";

    private static final BDLocation FAILED = new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE,
            Double.MIN_VALUE, null, null, null, null, null, null);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private volatile LocationClientOption option = new LocationClientOption();
    private volatile boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readSetting(option.isNeedAddress);
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        }
    };

    /** 只创建客户端：不启动、不定位。 */
    public LocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** null 恢复默认参数。 */
    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    /**
     * 发起一次定位。
     * @return 0 请求已发出；1 客户端未启动；2 没有监听器
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        if (listeners.isEmpty()) {
            return 2;
        }
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
        return 0;
    }

    /** 按设置生成定位结果（GPS 定位结果）；未设置或格式不对时返回定位失败的结果。 */
    private static BDLocation readSetting(boolean needAddress) {
        String value = System.getProperty(POSITION_PROPERTY);
        if (value == null) {
            value = System.getenv(POSITION_ENV);
        }
        if (value == null || value.trim().isEmpty()) {
            Log.w(TAG, "no position set (" + POSITION_PROPERTY + " / " + POSITION_ENV + "): location failed");
            return FAILED;
        }
        String[] parts = value.split(",", -1);
        if (parts.length != 2 && parts.length != 7) {
            Log.w(TAG, "bad position setting \"" + value + "\": location failed");
            return FAILED;
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(parts[0].trim());
            longitude = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "bad position setting \"" + value + "\": location failed");
            return FAILED;
        }
        if (!needAddress || parts.length == 2) {
            return new BDLocation(BDLocation.TypeGpsLocation, latitude, longitude, null, null, null, null, null, null);
        }
        String province = parts[2].trim();
        String city = parts[3].trim();
        String district = parts[4].trim();
        String street = parts[5].trim();
        String streetNumber = parts[6].trim();
        String addrStr = province + (city.equals(province) ? "" : city) + district + street + streetNumber;
        return new BDLocation(BDLocation.TypeGpsLocation, latitude, longitude, province, city, district, street,
                streetNumber, addrStr);
    }
}
