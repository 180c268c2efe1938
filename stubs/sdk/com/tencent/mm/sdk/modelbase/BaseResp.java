// Stand-in for the WeChat open SDK's BaseResp: the base of WeChat's answers, with its error code.
package com.tencent.mm.sdk.modelbase;

/** 微信的返回（替身）：errCode 0 成功，-2 用户取消，-4 用户拒绝授权。 */
public abstract class BaseResp {
    public int errCode;
}
