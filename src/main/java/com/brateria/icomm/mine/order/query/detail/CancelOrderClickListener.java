/*
 * Confirm button of the cancel-order dialog: it dismisses the dialog held in the static
 * ConfirmDialog.dialog field, clears that field, then calls cancelOrder on the detail fragment.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.view.View;
import android.view.View.OnClickListener;

import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

/**
 * 类CancelOrderClickListener.java的实现描述：取消订单
 * 
 */
class CancelOrderClickListener implements OnClickListener {

	final OrderDetailFragment2 fragment;

	CancelOrderClickListener(OrderDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog.dialog.dismiss();
		ConfirmDialog.dialog = null;

		fragment.cancelOrder();
	}
}
