// Stand-in for the WeChat open SDK's IWXAPIEventHandler: receives WeChat's answer from IWXAPI.handleIntent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** 微信回调（替身）。 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
