/*
 * Confirm button of the receipt dialog: it dismisses and clears the shared static
 * ConfirmDialog.dialog, then calls closeOrder, which sends the close request for the loaded order.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.view.View;
import android.view.View.OnClickListener;

import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

/**
 * 类ConfirmReceiptClickListener.java的实现描述：确认收货监听器
 * 
 */
class ConfirmReceiptClickListener implements OnClickListener {

	final OrderDetailFragment2 fragment;

	ConfirmReceiptClickListener(OrderDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog.dialog.dismiss();
		ConfirmDialog.dialog = null;

		fragment.closeOrder();
	}
}
