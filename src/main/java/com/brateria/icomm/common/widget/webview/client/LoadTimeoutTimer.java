package com.brateria.icomm.common.widget.webview.client;

import android.os.CountDownTimer;
import android.os.Message;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.common.widget.webview.constants.WebViewConstants;

public class LoadTimeoutTimer extends CountDownTimer {

    final PageClient outer;
    private String url;

    public LoadTimeoutTimer(PageClient svPageClient, long svMillisInFuture, long svCountDownInterval, String url) {
        super(svMillisInFuture, svCountDownInterval);
        this.outer = svPageClient;
        this.url = url;
    }

    @Override
    public void onFinish() {
        Logger.error("计时完毕时触发");
        if (outer.handler != null) {
            Message message = new Message();
            message.what = WebViewConstants.MSG_LOAD_TIMEOUT;
            message.obj = url;
            outer.handler.sendMessage(message);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (outer.pageFinished) {
            cancel();
        }
    }
}
