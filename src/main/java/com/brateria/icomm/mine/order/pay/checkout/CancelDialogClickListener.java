/*
 * Click listener for the dialog shown after a cancelled payment: it closes and clears the shared
 * static dialog, then pops the pay fragment's back stack.
 */
package com.brateria.icomm.mine.order.pay.checkout;

import android.view.View;

import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

class CancelDialogClickListener implements View.OnClickListener {
    final PayCancelTask task;
    
    /**
     * @param task PayCancelTask
     */
    CancelDialogClickListener(PayCancelTask task) {
        this.task = task;
    }
    
    @Override
    public void onClick(View v) {
        ConfirmDialog.dialog.dismiss();
        // 对话框消失之后置空
        ConfirmDialog.dialog = null;
        task.fragment.fragmentManager.popBackStack();
    }
    
}
