/*
 * Passes replies that the base RequestHandler did not mark as handled to the BindMobileFragment: a
 * REQUEST_CODE_1 binding reply goes to onBindSuccess with the text of response.extra, and a
 * REQUEST_CODE_4 captcha reply calls onCaptchaSent.
 */
package com.brateria.icomm.login.bindmobile;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

class BindMobileResponseHandler extends RequestHandler{

	public BindMobileResponseHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (!handled) {
			BindMobileFragment fragment = (BindMobileFragment) fragmentRef.get();
			if (msg.what == RequestSender.REQUEST_CODE_1) {
				fragment.onBindSuccess(response.extra.toString());
			} else if (msg.what == RequestSender.REQUEST_CODE_4) {
				fragment.onCaptchaSent();
			}
		}
	}
}
