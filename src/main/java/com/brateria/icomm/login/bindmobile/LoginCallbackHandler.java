/*
 * Routes replies to login-screen requests back to LoginFragment. After the base handler has
 * processed a message, any message it has not handled is sent on by request code to login success,
 * captcha sent or third-party login, with the response extra passed as a string.
 */
package com.brateria.icomm.login.bindmobile;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.widget.dialog.DialogHelper;

/**
 * 登录请求回调处理函数
 *
 */
class LoginCallbackHandler extends RequestHandler {

	public LoginCallbackHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected boolean onSpecialError(int code, Object obj) {
        // Shows the server's message in a dialog, or the default text when obj is null. It returns
        // true for every code.
        DialogHelper.show(
                fragmentRef.get().getActivity(),
                obj == null ? "账号状态异常！" : obj.toString()
        );
		return true;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (handled) {
			return;
		}
		LoginFragment fragment = (LoginFragment) fragmentRef.get();
		
		// These codes match the ones LoginFragment passes to sendRequest: 1 for the captcha login,
		// 4 for the captcha request and 2 for the third-party login.
		if (msg.what==RequestSender.REQUEST_CODE_1) {
			fragment.handleLoginSuccess(response.extra.toString());
		} else if (msg.what==RequestSender.REQUEST_CODE_4) {
			fragment.onCaptchaSent();
		} else if (msg.what==RequestSender.REQUEST_CODE_2) {
            fragment.handleThirdPartLogin(response.extra.toString());
		}
	}
}
