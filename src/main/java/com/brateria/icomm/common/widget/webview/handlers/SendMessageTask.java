/*
 * Forwards an activity result to the fragment's main handler as an ACTIVITY_RESULT message;
 * WebViewHandler then hands arg1, arg2 and obj to handleActivityResult.
 */
package com.brateria.icomm.common.widget.webview.handlers;

import android.content.Intent;
import android.os.Message;

import com.brateria.icomm.common.widget.webview.constants.WebViewConstants;

class SendMessageTask implements Runnable {

    private final int requestCode;

    private final int resultCode;

    private final Intent intent;

    final LoadingView fragment;

    SendMessageTask(LoadingView fragment, int requestCode, int resultCode, final Intent intent) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.intent = intent;
    }

    @Override
    public void run() {
        // 等待 paused 标志清除后再发送消息
        while (fragment.paused);
        // Message.obtain takes a pooled message, built only after the wait ends; request code goes
        // in arg1, result code in arg2, the Intent in obj.
        Message message = Message.obtain();
        message.what = WebViewConstants.ACTIVITY_RESULT;
        message.arg1 = requestCode;
        message.arg2 = resultCode;
        message.obj = intent;
        fragment.mainHandler.sendMessage(message);
    }
}
