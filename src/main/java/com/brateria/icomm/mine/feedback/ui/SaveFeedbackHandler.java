/*
 * Receives the reply to the feedback save request. After the base RequestHandler processes the
 * message, an unhandled message with REQUEST_CODE_9 tells the fragment in fragmentRef to finish.
 */
package com.brateria.icomm.mine.feedback.ui;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

class SaveFeedbackHandler extends RequestHandler {

    public SaveFeedbackHandler(Fragment fragment) {
        super(fragment);
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!this.handled) {
            FeedbackFragment fragment =
                (FeedbackFragment) this.fragmentRef.get();
            if (msg.what == RequestSender.REQUEST_CODE_9)
            // 如果成功
                fragment.onFeedbackSaved();
        }
    }
}
