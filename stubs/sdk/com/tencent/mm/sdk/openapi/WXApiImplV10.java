// Stand-in for the WeChat open SDK's IWXAPI implementation: plays WeChat, answering a sign-in request at once by starting the app's <package>.wxapi.WXEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.nio.charset.StandardCharsets;

/**
 * 微信接口（替身）。不连微信：sendReq(SendAuth.Req) 立即以“微信”的身份启动本应用的 {@code <包名>.wxapi.WXEntryActivity}，
 * 带上答复；该界面的 handleIntent 把答复交给 {@link IWXAPIEventHandler#onResp}。
 * <p>
 * 答复默认是用户取消（errCode -2）。测试可用 {@link #answerAuth(int, String)} 设定下一次的答复：errCode 0 时
 * 授权码 code 是 openId 的 UTF-8 字节的 URL 安全 Base64（无填充），stub 服务器的 /user/thirdLogin 从中取回 openId。
 */
public final class WXApiImplV10 implements IWXAPI {
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";

    private static int nextErrCode = -2;
    private static String nextOpenId;

    private final Context context;

    WXApiImplV10(Context context) {
        this.context = context;
    }

    /** 设定下一次授权请求的答复（只用一次，之后恢复为取消）。 */
    public static synchronized void answerAuth(int errCode, String openId) {
        nextErrCode = errCode;
        nextOpenId = openId;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req)) {
            return false;
        }
        int errCode;
        String openId;
        synchronized (WXApiImplV10.class) {
            errCode = nextErrCode;
            openId = nextOpenId;
            nextErrCode = -2;
            nextOpenId = null;
        }
        Intent answer = new Intent();
        answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
        answer.putExtra(EXTRA_ERR_CODE, errCode);
        if (errCode == 0 && openId != null) {
            answer.putExtra(EXTRA_CODE, Base64.encodeToString(openId.getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        }
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        resp.code = intent.getStringExtra(EXTRA_CODE);
        handler.onResp(resp);
        return true;
    }
}
