/*
 * Plain holder of app and device details; ICommRequest copies several of these fields into request
 * headers, for example systemType as osName and newUuid as newDeviceNo.
 */
package com.brateria.icomm.common.data.vo;

public class AppAndDeviceInfo extends SysResVo {
    public String systemType = "android";
    public String systemVersion;
    public String appVersion;
    public String imei;
    public String latitude;
    public String longitude;
    public String manufacturer;
    public String provider;
    public String model;
    public String screenHeight;
    public String screenWidth;
    // 地址
    public String address;
    public String city;
    public String uuid;
    //新的uuid
    public String newUuid;
}
