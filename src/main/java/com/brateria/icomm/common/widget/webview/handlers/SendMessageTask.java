package com.brateria.icomm.common.widget.webview.handlers;

import android.content.Intent;
import android.os.Message;

import com.brateria.icomm.common.widget.webview.constants.WebViewConstants;

class SendMessageTask implements Runnable {

    private final int arg1;

    private final int arg2;

    private final Intent intent;

    final LoadingView fragment;

    SendMessageTask(LoadingView fragment, int arg1, int arg2, final Intent intent) {
        this.fragment = fragment;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.intent = intent;
    }

    @Override
    public void run() {
        // 等待 ready 标志清除后再发送消息
        while (fragment.ready);
        Message message = Message.obtain();
        message.what = WebViewConstants.ACTIVITY_RESULT;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = intent;
        fragment.mainHandler.sendMessage(message);
    }
}
