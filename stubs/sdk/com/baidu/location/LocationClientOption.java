// Stand-in for the Baidu Location SDK's LocationClientOption: the settings of a location request.
package com.baidu.location;

/**
 * 定位参数。替身的 {@link LocationClient} 使用其中的 isNeedAddress（是否带地址）与 scanSpan
 * （小于 1000 毫秒为单次定位，否则按此间隔持续定位）；其余参数照常保存。
 */
public class LocationClientOption {
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    boolean isNeedAddress;
    boolean needDeviceDirect;
    String prodName;
    String addrType;
    int scanSpan;
    boolean openGps;

    public enum LocationMode {
        /** 高精度：网络与 GPS */
        Hight_Accuracy,
        /** 低功耗：仅网络 */
        Battery_Saving,
        /** 仅设备（GPS） */
        Device_Sensors
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
        if ("all".equals(addrType)) {
            this.isNeedAddress = true;
        }
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
