package com.brateria.icomm.advert.view;

import android.view.View;

/**
 * <br>类功能描述:循环滚动view的图片点击监听器
 */
class CycleClickListener implements View.OnClickListener {

	final CyclePagerAdapter adapter;
	private final int position;

	CycleClickListener(CyclePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.owner.listener != null) {
			adapter.owner.listener.onItemClick(position, v);
		}
	}
}
