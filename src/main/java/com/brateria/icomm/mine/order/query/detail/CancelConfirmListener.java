/*
 * Runs when the user confirms cancelling an order: it dismisses the dialog held in ConfirmDialog's
 * static field, clears that field, then asks the fragment to send the cancel request.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.view.View;

import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

/**
 * 确认取消订单的监听器
 *
 */
class CancelConfirmListener implements View.OnClickListener {
    final OrderDetailFragment fragment;

    CancelConfirmListener(OrderDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog.dialog.dismiss();
        ConfirmDialog.dialog = null;
        fragment.cancelOrder();
    }
}
