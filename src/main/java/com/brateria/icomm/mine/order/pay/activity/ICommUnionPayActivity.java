/*
 * Launches the UnionPay plugin with the "messageFlow" extra from the starting intent, then turns
 * the plugin's "pay_result" into an alert, a server callback and a result code for the caller. The
 * results "success", "fail" and "cancel" map to codes 0, 1 and -1. reportPayResult sends the
 * "orderId" extra to "/callback/app" and posts a ResultFinisher that sets the code and finishes
 * the activity 300 ms later.
 */
package com.brateria.icomm.mine.order.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.widget.alert.AlertHelper;
import com.brateria.icomm.mine.order.pay.data.param.ResultCallbackParam;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 银联订单支付引导界面
 * 
 */
public class ICommUnionPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No layout is set, so this activity shows nothing of its own while the plugin runs.
        UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null,
                getIntent().getStringExtra("messageFlow"), "00");
    }

    /**
     * 银联插件回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 is handled; a null intent returns without reporting, and any
        // pay_result other than the three known values shows nothing and leaves the activity open.
        if (10 == requestCode) {
            if (data == null) {
                return;
            }
            Logger.debug("银联支付插件回调");
            String payResult = data.getExtras().getString("pay_result");
            if (payResult.equalsIgnoreCase("success")) {
                AlertHelper.show(this, "支付成功！");
                reportPayResult(0);
            } else if (payResult.equalsIgnoreCase("fail")) {
                AlertHelper.show(this, "支付失败！");
                reportPayResult(1);
            } else if (payResult.equalsIgnoreCase("cancel")) {
                AlertHelper.show(this, "取消支付！");
                reportPayResult(-1);
            }
        }
    }

    /**
     * 通知支付结果
     * 
     * @param payState
     *            支付状态
     */
    private void reportPayResult(int payState) {
        ResultCallbackParam requestParam = new ResultCallbackParam();
        requestParam.setOrderId(getIntent().getStringExtra("orderId"));
        RequestSender requestSender = new RequestSender();
        requestSender.sendSilentRequest(this, RequestSender.REQUEST_CODE_16, "/callback/app", null, new SysEntityParam<ResultCallbackParam>(requestParam));
        // The Handler posts to the looper of the current thread, so the finisher runs 300 ms later
        // whether or not the callback request has been answered.
        new Handler().postDelayed(new ResultFinisher(this, payState), 300l);
    }

}
