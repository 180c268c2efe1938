/*
 * Handles the confirm button of the left-button exit dialog: dismisses the shared dialog, clears
 * its static field, then pops the feedback fragment from the back stack.
 */
package com.brateria.icomm.mine.feedback.ui;

import android.view.View;

import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

class LeftBackListener implements View.OnClickListener {

    LeftBackListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    final FeedbackFragment fragment;

    public void onClick(View v) {
        ConfirmDialog.dialog.dismiss();
        ConfirmDialog.dialog = null;
        this.fragment.fragmentManager.popBackStack();
    }

}
