// Stand-in for the Baidu Location SDK's LocationClientOption: the settings of a location request.
package com.baidu.location;

/**
 * 定位参数。替身的 {@link LocationClient} 只用其中的 isNeedAddress（是否带地址）：每次请求定位一次，
 * 没有设备，其余参数不起作用。
 */
public class LocationClientOption {
    boolean isNeedAddress;

    public enum LocationMode {
        /** 高精度：网络与 GPS */
        Hight_Accuracy,
        /** 低功耗：仅网络 */
        Battery_Saving,
        /** 仅设备（GPS） */
        Device_Sensors
    }

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setProdName(String prodName) {
    }

    public void setAddrType(String addrType) {
        if ("all".equals(addrType)) {
            this.isNeedAddress = true;
        }
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
