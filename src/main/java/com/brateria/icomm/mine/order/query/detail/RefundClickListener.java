/*
 * Confirm button of the refund dialog: it dismisses and clears the shared static
 * ConfirmDialog.dialog, then calls refundOrder, which posts a refund for the loaded order id.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.view.View;
import android.view.View.OnClickListener;

import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

/**
 * 类RefundClickListener.java的实现描述：退款请求监听器
 * 
 */
class RefundClickListener implements OnClickListener {

	final OrderDetailFragment2 fragment;

	RefundClickListener(OrderDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog.dialog.dismiss();
		ConfirmDialog.dialog = null;

		fragment.refundOrder();
	}
}
