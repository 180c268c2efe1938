/*
 * Routes "/message/query" replies to MessageListFragment. When the base handler marks a
 * REQUEST_CODE_17 message handled, it rolls the fragment's currentPage back by one so the same
 * page can be requested again. Otherwise it hands the response extra to onMessagesLoaded as a
 * string.
 */
package com.brateria.icomm.mine.message.ui;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

class MessageListHandler extends RequestHandler {

    public MessageListHandler(Fragment fragment) {
        super(fragment);
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.handled) {
            MessageListFragment fragment;
            if (msg.what == RequestSender.REQUEST_CODE_17) {
                if ((this.fragmentRef != null) && (this.fragmentRef.get() != null)) {
                    fragment = (MessageListFragment) this.fragmentRef.get();
                    // the page request failed, so step back to the previous page
                    fragment.currentPage = fragment.currentPage - 1;
                }
            }
        } else {
            MessageListFragment fragment =
                (MessageListFragment) this.fragmentRef.get();
            if (msg.what == RequestSender.REQUEST_CODE_17)
            // 如果成功
                fragment.onMessagesLoaded(this.response.extra.toString());
        }
    }
}
