/*
 * Click handler that shows a confirm dialog with the ui_error_2003 message and a single confirm
 * button, wired to ConfirmClickListener.
 */
package com.brateria.icomm.common.fragment;

import android.view.View;

import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

class ErrorClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    ErrorClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog.show(fragment.getActivity(), this.fragment.getText(StringResourceIds.ui_error_2003).toString(), "确定", new ConfirmClickListener(this));
    }
}
