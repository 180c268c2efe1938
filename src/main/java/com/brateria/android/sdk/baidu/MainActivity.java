package com.brateria.android.sdk.baidu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.sdk.LayoutIds;
import com.brateria.android.sdk.ResourceIds;
import com.brateria.android.sdk.baidu.geocode.GeoCoderHelper;
import com.brateria.android.sdk.baidu.location.LocationHelper;
import com.brateria.android.sdk.baidu.location.vo.BDSdkLocationVo;
import com.brateria.android.sdk.baidu.storage.LocationStorage;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.common.data.JsonVoParser;

import java.util.Observable;
import java.util.Observer;

public class MainActivity extends Activity implements Observer {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 使用百度地图SDK必须首先初始化
         */
        SDKInitializer.initialize(getApplicationContext());

        setContentView(LayoutIds.activity_main);

        SWApplication.getInstance().valueObservable.addObserver(this);
    }

    public void onClicked(View v) {
        if(v.getId() == ResourceIds.get_location_button) {
            LocationHelper locationHelper = new LocationHelper();
            locationHelper.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            locationHelper.configure(this, true);
            locationHelper.requestLocation();
        } else if(v.getId() == ResourceIds.get_geo_code_button) {
            if(SWVerificationUtil.isEmpty(LocationStorage.loadLocationInfo(this)))
                return;

            BDSdkLocationVo locationVo = JsonVoParser.getJsonObject(LocationStorage.loadLocationInfo(this), BDSdkLocationVo.class);
            if(!SWVerificationUtil.isEmpty(locationVo.getCity()) && !SWVerificationUtil.isEmpty(locationVo.getAddress())) {
                GeoCoderHelper geoCoderHelper = new GeoCoderHelper();
                geoCoderHelper.geocode(new GeoCodeOption().city(locationVo.getCity()).address(locationVo.getAddress()));
            }
        } else if(v.getId() == ResourceIds.get_reverse_geo_code_button) {
            if(SWVerificationUtil.isEmpty(LocationStorage.loadLocationInfo(this)))
                return;

            BDSdkLocationVo locationVo = JsonVoParser.getJsonObject(LocationStorage.loadLocationInfo(this), BDSdkLocationVo.class);
            if(0.0 == locationVo.getLatitude() || 0.0 == locationVo.getLongitude())
                return;

            GeoCoderHelper geoCoderHelper = new GeoCoderHelper();
            geoCoderHelper.configure(this, true);
            geoCoderHelper.reverseGeocode(new LatLng(locationVo.getLatitude(), locationVo.getLongitude()));
        }
    }

    @Override
    protected void onDestroy() {
        SWApplication.getInstance().valueObservable.deleteObserver(this);

        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        Logger.log("update 是否主线程：" + (Looper.myLooper() == Looper.getMainLooper()));

        if(null != data && data instanceof BDSdkLocationVo) {
            BDSdkLocationVo locationVo = (BDSdkLocationVo) data;
            if(locationVo.isSuccess()) {
                ((TextView)findViewById(ResourceIds.location_info_text)).setText(new Gson().toJson(locationVo));
            } else {
                Logger.log("定位失败");
            }
        }

        if(null != data) {
            if(data instanceof GeoCodeResult) {
                GeoCodeResult geoCodeResult = (GeoCodeResult) data;
                ((TextView)findViewById(ResourceIds.geo_code_info_text)).setText("经度：" + geoCodeResult.getLocation().longitude + "；维度：" + geoCodeResult.getLocation().latitude);
            } else if("BDSdkGeoCodeFailed".equals(data)) {
                Logger.log("地理编码失败");
            }
        }

        if(null != data) {
            if(data instanceof ReverseGeoCodeResult) {
                ReverseGeoCodeResult reverseGeoCodeResult = (ReverseGeoCodeResult) data;
                ((TextView)findViewById(ResourceIds.reverse_geo_code_info_text)).setText("地址：" + reverseGeoCodeResult.getAddress());
            } else if("BDSdkReverseGeoCodeFailed".equals(data)) {
                Logger.log("地理编码失败");
            }
        }
    }
}
