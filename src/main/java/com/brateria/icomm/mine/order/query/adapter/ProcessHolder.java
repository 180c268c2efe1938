/*
 * Caches one tracking row's icon, connector lines and texts for ProcessAdapter, and keeps that
 * adapter.
 */
package com.brateria.icomm.mine.order.query.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单流程列表项的视图缓存
 */
class ProcessHolder {

	final ProcessAdapter adapter;

	ImageView iconImage;
	View lineAboveView;
	View lineBelowView;
	TextView statusNameText;
	TextView timeText;

	ProcessHolder(ProcessAdapter adapter) {
		this.adapter = adapter;
	}

}
