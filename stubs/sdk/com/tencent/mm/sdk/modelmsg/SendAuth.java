// Stand-in for the WeChat open SDK's SendAuth: the sign-in request and WeChat's answer with the auth code.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** 微信授权登录（替身）。 */
public final class SendAuth {
    private SendAuth() {
    }

    /** 授权请求：scope（如 snsapi_userinfo）与 state（原样带回）。 */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    /** 授权结果：成功时带授权码 code。 */
    public static class Resp extends BaseResp {
        public String code;
    }
}
