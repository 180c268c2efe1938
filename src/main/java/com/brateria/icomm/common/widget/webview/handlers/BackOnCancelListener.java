/*
 * When a dialog is cancelled, steps the fragment's web view back one page if it has history,
 * otherwise pops the fragment back stack; nothing happens while the web view is null.
 */
package com.brateria.icomm.common.widget.webview.handlers;

import android.content.DialogInterface;

class BackOnCancelListener implements DialogInterface.OnCancelListener {


    final LoadingView fragment;

    BackOnCancelListener(LoadingView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (fragment.webView != null) {
            if (fragment.webView.canGoBack()) {
                fragment.webView.goBack();
            } else {
                fragment.fragmentManager.popBackStack();
            }
        }
    }
}
