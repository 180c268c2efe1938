/*
 * Counts down a page load. If time runs out first, it posts a load-timeout message carrying the
 * URL to the PageClient's handler.
 */
package com.brateria.icomm.common.widget.webview.client;

import android.os.CountDownTimer;
import android.os.Message;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.common.widget.webview.constants.WebViewConstants;

public class LoadTimeoutTimer extends CountDownTimer {

    final PageClient pageClient;
    private String url;

    public LoadTimeoutTimer(PageClient svPageClient, long svMillisInFuture, long svCountDownInterval, String url) {
        super(svMillisInFuture, svCountDownInterval);
        this.pageClient = svPageClient;
        this.url = url;
    }

    @Override
    public void onFinish() {
        Logger.error("计时完毕时触发");
        // A handler nulled by PageClient.release() means no message is sent.
        if (pageClient.handler != null) {
            Message message = new Message();
            message.what = WebViewConstants.MSG_LOAD_TIMEOUT;
            message.obj = url;
            pageClient.handler.sendMessage(message);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Reads the owner's pageFinished flag once per interval and cancels itself, so onFinish is
        // skipped for a page seen as loaded before time runs out.
        if (pageClient.pageFinished) {
            cancel();
        }
    }
}
