// Stand-in for the WeChat open SDK's BaseReq: the base of the requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

/** 发给微信的请求（替身）。 */
public abstract class BaseReq {
}
