/*
 * Handles a click in the confirmation dialog by dismissing the shared static dialog, then
 * notifying the application-wide event observable, the same notification WebViewJsBridge.logout
 * sends.
 */
package com.brateria.icomm.common.widget.webview.handlers;

import android.view.View;

import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

class LogoutClickListener implements View.OnClickListener {


    final LoadingView fragment;

    LogoutClickListener(LoadingView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog.dialog.dismiss();
        // The static field is cleared only after dismiss, so a second click would find it null.
        ConfirmDialog.dialog = null;
        ICommApplication.getInstance().eventObservable.notifyEvent();
    }
}
