/*
 * Supplies the carousel pages from the ImageView list that the owner builds in setData. Each page
 * gets its advert index, a URL tag and a click listener. The page count is that list's size, so it
 * includes the two end copies when there is more than one advert.
 */
package com.brateria.icomm.advert.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>类功能描述:滚动view适配器
 */
class CyclePagerAdapter extends PagerAdapter {
	
	final ICommImageCycleView owner;
	private ArrayList<ImageView> pageViews;
	private Context context;
	public CyclePagerAdapter(ICommImageCycleView owner,Context context, List adverts,
			ImageCycleListener listener) {
		this.owner = owner;		
		this.context = context;		
		pageViews = new ArrayList<ImageView>();
	}
	
	@Override
	public int getCount() {
		return owner.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View imageView = null;
		// With no adverts nothing is added to the container, and null is returned as the page key.
		if (owner.adverts.size() == 0) {
			return null;
		}
		// 两端有副本时第position页为第position-1条广告，首端副本为最后一条，末端副本为第一条；只有一条广告时为第0条
		int index = (position + owner.adverts.size() - 1) % owner.adverts.size();
		String url = owner.adverts.get(index).getImagePathName();	
		imageView = owner.pageViews.get(position);
		imageView.setOnClickListener(new CycleClickListener(this,index));
		// Only the URL is attached here; the image itself is loaded by the page listener or by
		// setData.
		imageView.setTag(url);
		container.addView(imageView);	
		// The view itself is returned as the page key, which isViewFromObject matches by identity.
		return imageView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
		// The modulo keeps the index inside the page list.
		container.removeView(owner.pageViews.get(position % owner.pageViews.size()));
	}

}
