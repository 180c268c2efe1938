/*
 * Advert carousel built from a ViewPager of ImageViews and a row of dot indicators. setData
 * creates one dot per advert, and one page per advert plus a copy at each end when there are two
 * or more, then installs CyclePagerAdapter. CyclePageListener, AutoScrollTask and
 * CycleTouchListener read and write its package-private fields to keep the index, images and dots
 * in step. Auto-scroll is one Runnable posted on a Handler; it is restarted on each page selection
 * and removed by pause or by a touch.
 */
package com.brateria.icomm.advert.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.advert.data.vo.AdvertVo;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>类功能描述:广告循环滚动view
 */
public class ICommImageCycleView extends LinearLayout{
	
	private CyclePagerAdapter adapter;
	private Context context;
	private ViewGroup dotContainer;
	private float density;
	ViewPager pager = null;
	private ImageView dot = null;
	ImageView[] dots = null;
	/**
	 * Index into adverts and dots of the advert on screen, not the pager position; when end copies
	 * exist, its page is currentIndex + 1.
	 */
	int currentIndex = 0;
	int pagePosition = 0;
	ArrayList<ImageView> pageViews;
	ImageCycleListener listener;
	List<AdvertVo> adverts = new ArrayList<AdvertVo>();
	/**
	 * Seconds between auto-scroll steps; setData replaces the value.
	 */
	private int intervalSeconds = 4;
	private Handler handler = new Handler();
	/**
	 * A single shared Runnable, so removeCallbacks in stopAutoScroll cancels whichever step is
	 * pending.
	 */
	private Runnable scrollTask = new AutoScrollTask(this);

	public ICommImageCycleView(Context context) {
		this(context, null);
	}

	public ICommImageCycleView(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		density = context.getResources().getDisplayMetrics().density;
		LayoutInflater.from(context).inflate(LayoutResources.advert_view_cycle_view, this);
		// These lookups depend on the inflate above having attached the layout to this view.
		pager = (ViewPager) findViewById(ViewIds.adv_pager);
		pager.setOnPageChangeListener(new CyclePageListener(this));
		pager.setOnTouchListener(new CycleTouchListener(this));
		dotContainer = (ViewGroup)findViewById(ViewIds.viewGroup);
	}

	/**
	 * <br>功能简述:循环view设置数据
	 * @param adverts	数据集合
	 * @param intervalSeconds	循环播放间隔时间
	 * @param listener	图片加载监听器
	 */
	public void setData(List<AdvertVo> adverts, int intervalSeconds, ImageCycleListener listener) {
		this.intervalSeconds = intervalSeconds;
		this.listener = listener;
		// Old dots are removed even for an empty list; in that case the pages, adapter and
		// previous adverts stay as they were.
		dotContainer.removeAllViews();
		int length = adverts.size();	
		if(length == 0){
			 return;
		}
		// Copies the caller's list, so clearing the fragment's own list does not change what the
		// carousel holds.
		this.adverts = new ArrayList<AdvertVo>(adverts);	
		dots = new ImageView[length];
		// Converts dp to pixels with rounding; at density 2.0 this gives 8 px padding and 40 px
		// dots.
		int padding = (int) (4 * density + 0.5f);
		int size = (int) (20 * density + 0.5f);
		if(pageViews != null){
			pageViews.clear();
			pageViews = null;
		}
		pageViews = new ArrayList<ImageView>();
		
		for (int i = 0; i < length; i++) {
			dot = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			dot.setLayoutParams(params);
			dot.setScaleType(ImageView.ScaleType.FIT_CENTER);
			dot.setPadding(padding, padding, padding, padding);
			dots[i] = dot;

			if (i == 0) {
				dots[i].setImageResource(DrawableResources.banner_xian_focus);
			} else {
				dots[i].setImageResource(DrawableResources.banner_xian_blur);
			}
			dotContainer.addView(dots[i]);
			
		}
		// with more than one advert, a copy is placed on each end for endless scrolling
		if (length > 1) {
			// For example, 3 adverts give 5 pages, while one advert gives a single page with no
			// copies.
			length += 2;
		}
		Logger.info("length is : " + length);
		for (int i = 0; i < length; i++) {
			ImageView iv = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			iv.setLayoutParams(params);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			pageViews.add(iv);
		}	
		// The adapter reads pageViews and adverts from this view, so both are filled before
		// setAdapter.
		adapter = new CyclePagerAdapter(this, context,adverts, listener);
		pager.setAdapter(adapter);
		
		if (length > 1) {
			if(dots.length > 1){
				startAutoScroll();
				dots[0].setVisibility(View.VISIBLE);
			}else{
				dots[0].setVisibility(View.INVISIBLE);
			}		
			// Page currentIndex + 1 is the real page for currentIndex, so the leading copy is
			// skipped.
			pager.setCurrentItem(currentIndex + 1);
		} else {
			// setCurrentItem(0) does not change the page, so no page event loads the single image;
			// it is loaded directly here.
			pager.setCurrentItem(0);
			listener.loadImage(this.adverts.get(currentIndex).getImagePathName(), pageViews.get(pager.getCurrentItem()), currentIndex);
		}
	}

	/**
	 * Auto-scroll restarts only when there are several dots, and a lone dot is hidden. Before any
	 * data arrives, dots is null and nothing happens.
	 */
	public void resume() {
		if(dots != null){
			if(dots.length > 1){
				startAutoScroll();
				dots[0].setVisibility(View.VISIBLE);
			}else{
				dots[0].setVisibility(View.INVISIBLE);
			}
		}
	}

	public void pause() {
		stopAutoScroll();
	}
	
	final void startAutoScroll() {
		stopAutoScroll();
		// The delay is intervalSeconds * 1000 ms, so 4 gives 4000 ms; stopping first keeps at most
		// one step pending.
		handler.postDelayed(scrollTask, intervalSeconds * 1000);
	}
	
	final void stopAutoScroll() {
		handler.removeCallbacks(scrollTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Lists and dots are dropped on detach. A step still pending on the handler returns early
		// because dots is null, and the page listener returns early when adverts or pageViews is
		// null.
		if(pageViews != null){
			pageViews.clear();
			pageViews = null;
		}
		if(dots != null){
			dots = null;
		}
		if(adverts != null){
			adverts.clear();
			adverts = null;
		}
		super.onDetachedFromWindow();
	}
}
