package com.brateria.icomm.advert.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brateria.icomm.advert.data.vo.AdvertVo;
import com.brateria.icomm.advert.view.ImageCycleListener;

class AdvertItemListener implements ImageCycleListener {
	
	final AdvertFragment fragment;

	AdvertItemListener(AdvertFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onItemClick(int position, View imageView) {
		// the clicked advert is the one whose image was loaded last
		if (fragment.adverts == null || fragment.adverts.size() == 0
				|| fragment.adverts.get(this.position) == null
				|| TextUtils.isEmpty(fragment.adverts.get(this.position).getUrl())) {
			return;
		}
		AdvertVo advert = fragment.adverts.get(this.position);
		fragment.openWebFragment(advert.getUrl(), "portal", "advertDetail");

	}

	private int position;

	@Override
	public void loadImage(String url, ImageView imgView, int position) {
		this.position = position;
		ImageLoader.getInstance().displayImage(url, imgView, fragment.options);
	}
}
