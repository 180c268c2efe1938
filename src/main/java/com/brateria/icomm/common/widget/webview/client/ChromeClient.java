/*
 * Answers a web page's JavaScript dialogs, geolocation requests and console output for the hosting
 * web view. Alerts go to AlertHelper, prompts get a fixed answer, and confirms open a CommonDialog
 * whose buttons are wired to CancelClickListener and ConfirmClickListener. Those listeners settle
 * the pending JsResult and then dismiss and null the shared dialog field, so that field refers to
 * a dialog only while one is open.
 */
package com.brateria.icomm.common.widget.webview.client;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.common.net.ServerUrls;
import com.brateria.icomm.common.widget.alert.AlertHelper;
import com.brateria.icomm.common.widget.dialog.CommonDialog;

public class ChromeClient extends WebChromeClient {
    private Context context;

    public ChromeClient(Context svContext) {
        this.context = svContext;
    }

    /**
     * Written by showConfirmDialog and cleared by the button listeners, which reach it from the
     * same package.
     */
    CommonDialog dialog;

    @Override
    public boolean onJsPrompt(WebView svWebView, String svUrl, String svMessage, String svDefaultValue, JsPromptResult svResult) {

        Logger.debug("url is :" + svUrl);
        Logger.debug("message is : " + svMessage);
        Logger.debug("defaultValue is : " + svDefaultValue);
        Logger.debug("result is : " + svResult);

        // Every prompt is answered with "1" and no UI is shown, so prompt() in the page always
        // returns "1"; returning true marks the prompt as handled.
        svResult.confirm("1");

        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origins, GeolocationPermissions.Callback callback) {
        // 只允许本应用的H5页面（二级地址所在站点）定位，其他站点的页面拒绝
        Uri own = Uri.parse(ServerUrls.getSecondaryBaseUrl());
        Uri page = Uri.parse(origins);
        boolean allow = own.getScheme().equals(page.getScheme())
                && own.getEncodedAuthority().equals(page.getEncodedAuthority());
        // Because the decision is not retained, a later request from the same origin asks again.
        callback.invoke(origins, allow, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
        super.onGeolocationPermissionsShowPrompt(origins, callback);
    }


    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        // The result is cancelled right away, so the page's alert() returns without waiting for
        // the user to close the app's alert.
        AlertHelper.show(context, message);

        result.cancel();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

        // An empty message is cancelled at once, so confirm() returns false; both branches return
        // true, which keeps the web view from showing its own dialog.
        if (SWVerificationUtil.isEmpty(message)) {
            result.cancel();//关闭弹出窗口
        } else {
            showConfirmDialog(message, result);
        }
        return true;
    }

    private void showConfirmDialog(String message, JsResult result) {
        dialog = new CommonDialog(context);
        dialog.getTitleView().setText(message);
        dialog.getPrimaryButton().setText("取消");
        dialog.getPrimaryButton().setOnClickListener(new CancelClickListener(this, result));
        dialog.getSecondaryButton().setVisibility(View.VISIBLE);
        dialog.getSecondaryButton().setText("确定");
        dialog.getSecondaryButton().setOnClickListener(new ConfirmClickListener(this, result));
        dialog.show();
    }

    @Override

    /**
     * 提供一个用于调试控制台错误的回调,默认是空实现，可以实现该函数
     */ public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        // ERROR is logged at error level and LOG at info; DEBUG, TIP and WARNING are logged at
        // debug, and any other level is not logged.
        if (ConsoleMessage.MessageLevel.ERROR == consoleMessage.messageLevel()) {
            Logger.error("source id is : " + consoleMessage.sourceId());
            Logger.error("line number is : " + consoleMessage.lineNumber());
            Logger.error("message is : " + consoleMessage.message());
        } else if (ConsoleMessage.MessageLevel.LOG == consoleMessage.messageLevel()) {
            Logger.info("source id is : " + consoleMessage.sourceId());
            Logger.info("line number is : " + consoleMessage.lineNumber());
            Logger.info("message is : " + consoleMessage.message());
        } else if (ConsoleMessage.MessageLevel.DEBUG == consoleMessage.messageLevel()) {
            Logger.debug("source id is : " + consoleMessage.sourceId());
            Logger.debug("line number is : " + consoleMessage.lineNumber());
            Logger.debug("message is : " + consoleMessage.message());
        } else if (ConsoleMessage.MessageLevel.TIP == consoleMessage.messageLevel()) {
            Logger.debug("source id is : " + consoleMessage.sourceId());
            Logger.debug("line number is : " + consoleMessage.lineNumber());
            Logger.debug("message is : " + consoleMessage.message());
        } else if (ConsoleMessage.MessageLevel.WARNING == consoleMessage.messageLevel()) {
            Logger.debug("source id is : " + consoleMessage.sourceId());
            Logger.debug("line number is : " + consoleMessage.lineNumber());
            Logger.debug("message is : " + consoleMessage.message());
        }

        return super.onConsoleMessage(consoleMessage);
    }
}
