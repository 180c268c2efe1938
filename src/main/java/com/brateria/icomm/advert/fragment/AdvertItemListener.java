/*
 * Sends carousel events back to AdvertFragment. A click on an advert with a non-empty URL opens
 * that URL through openWebFragment, and image requests go through the shared ImageLoader using the
 * fragment's display options.
 */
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
		// position is the index of the clicked page's advert
		if (fragment.adverts == null || fragment.adverts.size() == 0
				|| fragment.adverts.get(position) == null
				|| TextUtils.isEmpty(fragment.adverts.get(position).getUrl())) {
			return;
		}
		AdvertVo advert = fragment.adverts.get(position);
		// portal and advertDetail are the module and the base of the back-stack tag.
		fragment.openWebFragment(advert.getUrl(), "portal", "advertDetail");

	}

	@Override
	public void loadImage(String url, ImageView imgView, int position) {
		ImageLoader.getInstance().displayImage(url, imgView, fragment.options);
	}
}
