package com.brateria.android.sdk.baidu.location;

import android.content.Context;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.sdk.baidu.geocode.GeoCoderHelper;
import com.brateria.android.sdk.baidu.location.vo.BDSdkLocationVo;
import com.brateria.android.sdk.baidu.storage.LocationStorage;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.common.widget.dialog.LoadingDialog;

/**
 * Api定位由客户端SDK获取所需要的位置信息，并以回调的方式将位置信息返回给用户。
 */
public final class LocationHelper implements BDLocationListener,OnGetGeoCoderResultListener{
    private Context context;
    private LocationClient locationClient;
    /**监听函数，负责接收定位信息*/
    private BDLocationListener locationListener;
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;

    private int scanSpan = 0;
    private boolean needAddress = true;
    private boolean showDialog = false;
    private LoadingDialog progressDialog;
    private BDSdkLocationVo locationVo;
    private GeoCoderHelper geoCoderHelper;

    public LocationHelper(){
        /**创建定位客户端类，由客户端SDK提供一系列访问定位SDK的接口*/
        locationClient = new LocationClient(SWApplication.getInstance().getApplicationContext());
        /**当前实例作为定位监听，用于定位结果接收*/
        locationListener = this;
        //注册位置监听函数
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * 设置定位模式
     */
    public void setLocationMode(LocationClientOption.LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /**
     * 配置当前实例
     * @param showDialog 如果为true则显示进度框，否则不显示进度框
     */
    public void configure(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    /**
     * 获取本地保存的地理位置
     * @return 以JSON保存的{@link BDSdkLocationVo}
     */
    public String getSavedLocation() {
        return LocationStorage.loadLocationInfo(SWApplication.getInstance().getApplicationContext());
    }

    /**
     * 设置定位参数信息并发起一次定位请求
     */
    public final void requestLocation(){
        if(showDialog) {
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }

        //设置定位参数
        locationClient.setLocOption(buildOption());
        if(!locationClient.isStarted()){
            locationClient.start();
        }
        // 调用一次定位请求
        int result = locationClient.requestLocation();
        switch (result) {
            case 0:
                Logger.log("定位请求成功");
                break;
            case 1:
                Logger.log("service没有启动");
                break;
            case 2:
                Logger.log("无监听函数");
                break;
            case 6:
                Logger.log("两次请求时间太短");
                break;

            default:
                break;
        }
    }
    /**
     * 停止定位
     */
    public final void stopLocation(){
        if(null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        context = null;

        if(locationClient != null){
            // 关闭定位SDK请求
            if(locationClient.isStarted()){
                locationClient.stop();
            }
            locationClient.unRegisterLocationListener(locationListener);
            locationListener = null;
            locationClient.setLocOption(null);
            locationClient = null;
        }
    }

    /**
     * 重写location接口方法，获得定位结果
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        Logger.log("onReceiveLocation 是否主线程：" + (Looper.myLooper() == Looper.getMainLooper()));
        if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                && location.getLocType() != BDLocation.TypeNetWorkLocation
                && location.getLocType() != BDLocation.TypeOffLineLocation
                && location.getLocType() != BDLocation.TypeCacheLocation)){
            /**
             * 通知定位失败（定位类型为错误码：无网络、无权限、定位失败等）
             */
            locationVo = new BDSdkLocationVo(false);
            SWApplication.getInstance().valueObservable.publish(locationVo);
            locationVo = null;
            stopLocation();
            return;
        }

        stopLocation();
        locationVo = new BDSdkLocationVo(true);
        locationVo.setLatitude(location.getLatitude());
        locationVo.setLongitude(location.getLongitude());

        if (needAddress) {
            if(SWVerificationUtil.isEmpty(location.getCity())) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                geoCoderHelper = new GeoCoderHelper(this);
                geoCoderHelper.reverseGeocode(latLng);
            } else {
                locationVo.setProvince(location.getProvince());
                locationVo.setCity(location.getCity());
                locationVo.setDistrict(location.getDistrict());
                locationVo.setStreet(location.getStreet());
                locationVo.setStreetNumber(location.getStreetNumber());
                locationVo.setAddress(trimProvince(location.getAddrStr(), location.getProvince()));

                LocationStorage.saveLocationInfo(SWApplication.getInstance().getApplicationContext(), new Gson().toJson(locationVo));
                SWApplication.getInstance().valueObservable.publish(locationVo);
                locationVo = null;
            }
        } else {
            LocationStorage.saveLocationInfo(SWApplication.getInstance().getApplicationContext(), new Gson().toJson(locationVo));
            SWApplication.getInstance().valueObservable.publish(locationVo);
            locationVo = null;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /**
     * 提供此条件逻辑是因为，当SDK返回的地址结果中城市信息为空时，其他信息依然有效，因故启用了地理编码模块；
     * 如果SDK返回的地址结果中存在城市信息，那么本逻辑不会被执行；
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            if(null != geoCoderHelper)
                geoCoderHelper.release();

            LocationStorage.saveLocationInfo(SWApplication.getInstance().getApplicationContext(), new Gson().toJson(locationVo));
            SWApplication.getInstance().valueObservable.publish(locationVo);
        } else {
            //获取地址详情信息
            if(null != geoCoderHelper)
                geoCoderHelper.release();

            locationVo.setProvince(reverseGeoCodeResult.getAddressDetail().province);
            locationVo.setCity(reverseGeoCodeResult.getAddressDetail().city);
            locationVo.setDistrict(reverseGeoCodeResult.getAddressDetail().district);
            locationVo.setStreet(reverseGeoCodeResult.getAddressDetail().street);
            locationVo.setStreetNumber(reverseGeoCodeResult.getAddressDetail().streetNumber);
            locationVo.setAddress(trimProvince(reverseGeoCodeResult.getAddress(), reverseGeoCodeResult.getAddressDetail().province));

            LocationStorage.saveLocationInfo(SWApplication.getInstance().getApplicationContext(), new Gson().toJson(locationVo));
            SWApplication.getInstance().valueObservable.publish(locationVo);
            locationVo = null;
        }
    }

    /**
     * 构建定位参数对象
     */
    private LocationClientOption buildOption(){
        LocationClientOption option = new LocationClientOption();
        /**可选，设置定位模式，LocationMode.Hight_Accuracy：高精度；LocationMode.Battery_Saving：低功耗；LocationMode.Device_Sensors：仅使用设备*/
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        /**可选，设置返回经纬度坐标类型
         * gcj02：国测局坐标；<br>
         * bd09ll：百度经纬度坐标；<br>
         * bd09：百度墨卡托坐标；<br>
         * */
        option.setCoorType("bd09ll");
        /**可选，设置定位是否需要地址，如果开发者需要获得当前点的地址信息，此处必须为true*/
        option.setIsNeedAddress(true);
        /**可选，设置是否返回设备方向*/
        option.setNeedDeviceDirect(false);
        option.setProdName(SWApplication.getInstance().getPackageName());
        if(needAddress) {
            /**可选，设置是否需要地址信息，重复设置；只有设置为true，才可获得地址信息*/
            option.setIsNeedAddress(true);
            /**可选，设置地址信息类型
             * all：返回省市区地址信息及地址描述；<br>
             * detail：返回省市区地址信息；<br>
             * */
            option.setAddrType("all");
        }
        option.setScanSpan(scanSpan); // 设置发起定位请求的间隔时间
        option.setLocationMode(locationMode);
        if(LocationClientOption.LocationMode.Device_Sensors == locationMode || LocationClientOption.LocationMode.Hight_Accuracy == locationMode){
            option.setOpenGps(true);
        }
        return option;
    }

    /**
     * 去掉地址字符串开头的重复省会信息；省会或地址为空时返回空字符串
     */
    private String trimProvince(String address, String province) {
        String locationString = "";

        if(!SWVerificationUtil.isEmpty(province) && !SWVerificationUtil.isEmpty(address)) {
            Logger.log("address is : " + address);
            Logger.log("province is : " + province);
            locationString = address;
            if(address.contains(province) && address.length() > province.length()) {
                if(address.indexOf(province) == 0)
                    locationString = address.substring(province.length());
            }
        }

        return locationString;
    }
}
