/*
 * Handles the confirm button of ChromeClient's JavaScript confirm dialog: it confirms the pending
 * result so the page's confirm() returns true, then dismisses and clears the shared dialog.
 */
package com.brateria.icomm.common.widget.webview.client;

import android.view.View;
import android.webkit.JsResult;

class ConfirmClickListener implements View.OnClickListener {
    private final JsResult result;
    final ChromeClient owner;

    ConfirmClickListener(ChromeClient svChromeClient, JsResult svResult) {
        owner = svChromeClient;
        this.result = svResult;
    }

    @Override
    public void onClick(View v) {
        result.confirm();//关闭弹出窗口
        owner.dialog.dismiss();
        owner.dialog = null;
    }
}
