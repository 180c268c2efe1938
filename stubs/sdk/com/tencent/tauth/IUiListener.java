// Stand-in for the QQ open SDK's IUiListener: the callbacks of a QQ login.
package com.tencent.tauth;

/** QQ 登录回调（替身）。 */
public interface IUiListener {
    /** 登录完成：一个 JSONObject（ret 0 为成功，openid, access_token, expires_in）。 */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
