// Stand-in for the WeChat open SDK's WXAPIFactory: creates the IWXAPI stand-in (WXApiImplV10).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** 创建微信接口（替身）。 */
public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImplV10(context);
    }
}
