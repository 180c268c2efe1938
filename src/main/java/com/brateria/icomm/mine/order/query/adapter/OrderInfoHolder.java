/*
 * Caches the four text views of one order-info row for OrderInfoAdapter and keeps that adapter.
 */
package com.brateria.icomm.mine.order.query.adapter;

import android.widget.TextView;

/**
 * 订单基本信息列表项的视图缓存
 */
class OrderInfoHolder {

	final OrderInfoAdapter adapter;
	TextView nameText;
	TextView amountText;
	TextView dateText;
	TextView stateText;

	OrderInfoHolder(OrderInfoAdapter adapter) {
		this.adapter = adapter;
	}

}
