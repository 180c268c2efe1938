package com.brateria.icomm.mine.message.ui;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

class MessageDetailHandler extends RequestHandler {

    public MessageDetailHandler(Fragment paramFragment) {
        super(paramFragment);
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        if (!this.handled) {
            MessageDetailFragment localMessageDetailFragment =
                (MessageDetailFragment) this.fragmentRef.get();
            if (paramMessage.what == RequestSender.REQUEST_CODE_17) {
                localMessageDetailFragment.showDetail(this.response.extra.toString());
            }
        }
    }
}
