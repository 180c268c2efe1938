/*
 * Delivers the "/message/read" reply to MessageDetailFragment. When the base handler leaves the
 * message unhandled and its code is REQUEST_CODE_17, it passes the response extra on as a string
 * for parsing.
 */
package com.brateria.icomm.mine.message.ui;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

class MessageDetailHandler extends RequestHandler {

    public MessageDetailHandler(Fragment fragment) {
        super(fragment);
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!this.handled) {
            MessageDetailFragment fragment =
                (MessageDetailFragment) this.fragmentRef.get();
            if (msg.what == RequestSender.REQUEST_CODE_17) {
                fragment.showDetail(this.response.extra.toString());
            }
        }
    }
}
