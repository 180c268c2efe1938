/*
 * Caches one order row's child views, which OrderAdapter finds once at inflation, and keeps the
 * adapter that created it.
 */
package com.brateria.icomm.mine.order.query.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单列表项的视图缓存
 */
class OrderHolder {

	final OrderAdapter adapter;
	TextView merchantNameText;
	TextView stateText;
	TextView timeText;
	ImageView iconImage;
	TextView descText;
	TextView amountText;
	TextView groupPurchaseText;

	OrderHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}

}
