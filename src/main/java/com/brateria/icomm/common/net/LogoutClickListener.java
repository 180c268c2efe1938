/*
 * Click handler for the error dialog shown for codes 202001 to 202003; it closes the shared
 * ConfirmDialog and notifies the application's event observers.
 */
package com.brateria.icomm.common.net;

import android.view.View;

import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

class LogoutClickListener implements View.OnClickListener {

    final RequestHandler owner;

    LogoutClickListener(RequestHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the static reference is cleared, so the window is
        // actually closed and not just dropped.
        ConfirmDialog.dialog.dismiss();
        ConfirmDialog.dialog = null;
        ICommApplication.getInstance().eventObservable.notifyEvent();
    }

}
