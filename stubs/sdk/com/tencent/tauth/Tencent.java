// Stand-in for the QQ open SDK's Tencent: login opens the AuthActivity stand-in for a result; handleResultData hands its answer to the IUiListener.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ 互联 SDK 入口（替身）。不连 QQ：{@link #login} 以请求码 10100 打开 {@link AuthActivity}，它以结果码 10101
 * 返回答复；应用在 onActivityResult 中调用 {@link #handleResultData}，答复交给 IUiListener。登录成功后该 AppID 的
 * 实例保存会话（openid、access_token、有效期），{@link #isSessionValid} 据此判断。
 */
public class Tencent {
    static final int REQUEST_LOGIN = 10100;
    static final int RESULT_LOGIN = 10101;

    private static final Map<String, Tencent> INSTANCES = new HashMap<String, Tencent>();

    private final String appId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** 每个 AppID 一个实例。 */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = INSTANCES.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            INSTANCES.put(appId, tencent);
        }
        return tencent;
    }

    public synchronized boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    /** 打开 QQ 登录界面，结果回到该 Fragment 的 onActivityResult。 */
    public int login(Fragment fragment, String scope, IUiListener listener) {
        Intent intent = new Intent(fragment.getActivity(), AuthActivity.class);
        intent.putExtra(AuthActivity.EXTRA_APP_ID, appId);
        fragment.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    /** 把 AuthActivity 的答复交给 listener：完成、出错或取消。 */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (data == null || listener == null) {
            return false;
        }
        int errorCode = data.getIntExtra(AuthActivity.EXTRA_ERROR_CODE, 0);
        String response = data.getStringExtra(AuthActivity.EXTRA_RESPONSE);
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra(AuthActivity.EXTRA_ERROR_MESSAGE),
                    data.getStringExtra(AuthActivity.EXTRA_ERROR_DETAIL)));
        } else if (response == null) {
            listener.onCancel();
        } else {
            JSONObject json;
            try {
                json = new JSONObject(response);
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "解析登录结果失败", response));
                return true;
            }
            if (json.optInt("ret", -1) == 0) {
                Tencent tencent;
                synchronized (Tencent.class) {
                    tencent = INSTANCES.get(data.getStringExtra(AuthActivity.EXTRA_APP_ID));
                }
                if (tencent != null) {
                    tencent.setSession(json.optString("access_token", null), json.optLong("expires_in", 0));
                }
            }
            listener.onComplete(json);
        }
        return true;
    }

    private synchronized void setSession(String token, long expiresInSeconds) {
        accessToken = token;
        expiresAt = System.currentTimeMillis() + expiresInSeconds * 1000;
    }
}
