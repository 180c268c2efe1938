/*
 * Confirm action for the error dialog: it logs the user out in memory, hides the navigation bar's
 * right button if there is one, and closes the shared dialog.
 */
package com.brateria.icomm.common.fragment;

import android.view.View;

import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

class ConfirmClickListener implements View.OnClickListener {
    final ErrorClickListener owner;

    ConfirmClickListener(ErrorClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ICommApplication application = (ICommApplication) ICommApplication.getInstance();
        // 设置登陆标志为false
        application.loggedIn = false;
        application.userInfo = null;

        if (null != this.owner.fragment.navigationBar) {
            this.owner.fragment.navigationBar.getRightButton().setVisibility(View.GONE);
        }

        ConfirmDialog.dialog.dismiss();
        // Clears the shared static dialog reference after dismissing it.
        ConfirmDialog.dialog = null;
    }
}
