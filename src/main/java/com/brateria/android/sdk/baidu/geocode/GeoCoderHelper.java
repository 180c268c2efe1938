package com.brateria.android.sdk.baidu.geocode;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.icomm.common.widget.dialog.LoadingDialog;

public final class GeoCoderHelper implements OnGetGeoCoderResultListener {
    private Context context;
    private boolean showDialog = false;
    private LoadingDialog progressDialog;
    private GeoCoder geoCoder = GeoCoder.newInstance();

    public GeoCoderHelper() {
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    public GeoCoderHelper(OnGetGeoCoderResultListener onGetGeoCodeResultListener) {
        geoCoder.setOnGetGeoCodeResultListener(onGetGeoCodeResultListener);
    }

    public void configure(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    /**
     * 发起反地理编码请求(坐标 --> 地址)
     */
    public void reverseGeocode(LatLng latLng) {
        if(showDialog) {
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }

        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * 发起地理编码请求(地址 --> 坐标)
     */
    public void geocode(GeoCodeOption geoCodeOption) {
        if(showDialog)
            progressDialog = new LoadingDialog(context);

        if(null != progressDialog && !progressDialog.isShowing())
            progressDialog.show();

        geoCoder.geocode(geoCodeOption);
    }

    /**
     * 释放当前helper内部资源
     */
    public void release() {
        if(null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        context = null;

        if(null != geoCoder) {
            geoCoder.setOnGetGeoCodeResultListener(null);
            geoCoder.destroy();
            geoCoder = null;
        }
    }

    /**
     * 地址转坐标回调接口
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            SWApplication.getInstance().valueObservable.publish("BDSdkGeoCodeFailed");
            release();
        } else {
            SWApplication.getInstance().valueObservable.publish(result);
            release();
        }
    }

    /**
     * 坐标转地址回调接口
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            SWApplication.getInstance().valueObservable.publish("BDSdkReverseGeoCodeFailed");
            release();
        } else {
            SWApplication.getInstance().valueObservable.publish(result);
            release();
        }
    }
}
