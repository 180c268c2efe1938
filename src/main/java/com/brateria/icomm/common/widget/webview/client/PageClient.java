/*
 * Tracks page loading in a web view. Each page start shows the LoadingView's dialog and starts a
 * LoadTimeoutTimer; each page finish cancels that timer and hides the dialog. The timer reads
 * pageFinished and handler directly from this client, and release() nulls both the handler and the
 * timer so no late timeout is posted. Load errors switch the view to a bundled offline page and
 * remember the failing URL, which is handed to that page once it finishes loading.
 */
package com.brateria.icomm.common.widget.webview.client;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.common.widget.webview.handlers.LoadingView;

public class PageClient extends WebViewClient {

    private String failingUrl;

    boolean pageFinished = false;
    Handler handler;
    private LoadingView page;

    private LoadTimeoutTimer timer;

    public PageClient(LoadingView svPage, Handler svHandler) {
        this.handler = svHandler;
        this.page = svPage;
    }

    @Override
    public void onPageStarted(WebView svWebView, String svUrl, Bitmap favicon) {
        super.onPageStarted(svWebView, svUrl, favicon);
        Logger.debug(svUrl + "page started");
        if (page != null && page.dialog() != null && !page.dialog().isShowing()) {
            page.url = svUrl;
            page.dialog().show();
        }
        pageFinished = false;
        // Runs 30 000 ms with a 1 000 ms tick, so the finish flag is checked about once a second;
        // a new timer is created for every started page.
        timer = new LoadTimeoutTimer(this, 30 * 1000, 1000, svUrl);
        timer.start();
    }

    @Override
    public void onPageFinished(WebView svWebView, String svUrl) {
        super.onPageFinished(svWebView, svUrl);

        Logger.debug(svUrl + "page finished");

        // Set before the timer is cancelled, so any tick still running also sees the page as
        // loaded.
        pageFinished = true;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // the offline page gets the failed URL so that it can offer a reload: escaped as a JS string,
        // and with % as %25, since the web view percent-decodes a javascript: URL before running it
        if ("file:///android_asset/www/fail/nowifi.html".equals(svUrl)) {
            svWebView.loadUrl("javascript:window.setRelaodUrl('" + failingUrl.replace("\\", "\\\\")
                    .replace("'", "\\'").replace("%", "%25") + "')");
        }

        if (page != null && page.dialog() != null && page.dialog().isShowing()) {
            page.dialog().dismiss();
        }
        if (page != null) {
            // Cleared for every finished page, including the offline page.
            page.loading = false;
        }
    }

    @Override
    public void onReceivedError(WebView svView, int errorCode, String svDescription, String svFailingUrl) {
        Logger.error("description is : " + svDescription);
        Logger.error("failigUrl is : " + svFailingUrl);
        if (svView != null) {
            svView.loadUrl("file:///android_asset/www/fail/nowifi.html");
            // Saved only when a view is present; onPageFinished reads it when the offline page
            // finishes loading.
            failingUrl = svFailingUrl;
        }
    }

    @Override
    public void onLoadResource(WebView svWebView, String svUrl) {
        super.onLoadResource(svWebView, svUrl);
        Logger.error("******************************************************");
        Logger.error("onLoadResource is : " + svUrl);
        Logger.error("******************************************************");

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        // A URL containing this fragment gets a response with no MIME type, encoding or body, so
        // that resource never loads; all other URLs use the default loading.
        if (url.contains("adpro.cn")) {
            Logger.debug("错误");
            return new WebResourceResponse(null, null, null);


        }

        Logger.debug("正确");
        return super.shouldInterceptRequest(view, url);
    }


    public void release() {
        page = null;
        if (handler != null) {
            handler = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
