/*
 * Handles the cancel button of ChromeClient's JavaScript confirm dialog: it cancels the pending
 * result, then dismisses and clears the owner's shared dialog field.
 */
package com.brateria.icomm.common.widget.webview.client;

import android.view.View;
import android.webkit.JsResult;

class CancelClickListener implements View.OnClickListener {
    private final JsResult result;
    final ChromeClient owner;

    CancelClickListener(ChromeClient svChromeClient, JsResult svResult) {
        owner = svChromeClient;
        this.result = svResult;
    }

    @Override
    public void onClick(View v) {
        result.cancel();//关闭弹出窗口
        owner.dialog.dismiss();
        owner.dialog = null;
    }
}
