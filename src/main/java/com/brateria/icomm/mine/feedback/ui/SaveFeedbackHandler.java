package com.brateria.icomm.mine.feedback.ui;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

class SaveFeedbackHandler extends RequestHandler {

    public SaveFeedbackHandler(Fragment paramFragment) {
        super(paramFragment);
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        if (!this.handled) {
            FeedbackFragment localFeedbackFragment =
                (FeedbackFragment) this.fragmentRef.get();
            if (paramMessage.what == RequestSender.REQUEST_CODE_9)
            // 如果成功
                localFeedbackFragment.onFeedbackSaved();
        }
    }
}
