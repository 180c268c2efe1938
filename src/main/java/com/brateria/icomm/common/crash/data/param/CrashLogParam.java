package com.brateria.icomm.common.crash.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 崩溃日志上传参数
 */
public class CrashLogParam extends SysReqParam {
    private String crashInfo;
    private String crashTime;
    private String hasSdCard;
    private String manufacturer;
    private String model;
    private String networkState;
    private String packageName;
    private String provider;
    private String deviceId;
    private String system;
    private String systemCode;
    private String versionName;

    public void setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo;
    }

    public void setCrashTime(String crashTime) {
        this.crashTime = crashTime;
    }

    public void setHasSdCard(String hasSdCard) {
        this.hasSdCard = hasSdCard;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkState(String networkState) {
        this.networkState = networkState;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
