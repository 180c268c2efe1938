/*
 * Handles the reply to the logout request. The base handler runs first; if it leaves the message
 * unhandled, a message tagged REQUEST_CODE_6 triggers the fragment's local logout.
 */
package com.brateria.icomm.mine.main;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

class LogoutResponseHandler extends RequestHandler {

    public LogoutResponseHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (handled) {
            return;
        }
        // Relies on the fragment passed to the constructor being a MineFragment.
        MineFragment mineFragment = (MineFragment) fragmentRef.get();
        if (msg.what == RequestSender.REQUEST_CODE_6) {
            mineFragment.doLogout();
        }
    }
}
