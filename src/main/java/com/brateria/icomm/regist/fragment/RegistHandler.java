/*
 * Routes request results back to RegistFragment. The base RequestHandler processes each message
 * first. Only when it leaves handled false does msg.what pick onCaptchaSent for REQUEST_CODE_4, or
 * handleRegisterResponse with response.extra as a string for REQUEST_CODE_5.
 */
package com.brateria.icomm.regist.fragment;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

class RegistHandler extends RequestHandler {
    public RegistHandler(final Fragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (!handled) {
            RegistFragment fragment = (RegistFragment) fragmentRef.get();
            if (msg.what == RequestSender.REQUEST_CODE_4) {
                fragment.onCaptchaSent();
            } else if (msg.what == RequestSender.REQUEST_CODE_5) {
                fragment.handleRegisterResponse(response.extra.toString());
            }
        }
    }
}
