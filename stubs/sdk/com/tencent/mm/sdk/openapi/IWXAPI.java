// Stand-in for the WeChat open SDK's IWXAPI: registering the app, sending a request to WeChat, reading WeChat's answer.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** 微信接口（替身），由 {@link WXAPIFactory#createWXAPI} 创建。 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
