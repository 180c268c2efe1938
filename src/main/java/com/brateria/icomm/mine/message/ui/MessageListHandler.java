package com.brateria.icomm.mine.message.ui;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

class MessageListHandler extends RequestHandler {

    public MessageListHandler(Fragment paramFragment) {
        super(paramFragment);
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        if (this.handled) {
            MessageListFragment localMessageListFragment;
            if (paramMessage.what == RequestSender.REQUEST_CODE_17) {
                if ((this.fragmentRef != null) && (this.fragmentRef.get() != null)) {
                    localMessageListFragment = (MessageListFragment) this.fragmentRef.get();
                    // the page request failed, so step back to the previous page
                    localMessageListFragment.currentPage = localMessageListFragment.currentPage - 1;
                }
            }
        } else {
            MessageListFragment localMessageListFragment =
                (MessageListFragment) this.fragmentRef.get();
            if (paramMessage.what == RequestSender.REQUEST_CODE_17)
            // 如果成功
                localMessageListFragment.onMessagesLoaded(this.response.extra.toString());
        }
    }
}
