/*
 * Keeps the carousel's current index, page image and dots in step with the selected page. After
 * each selection it restarts the auto-scroll delay, and it moves off the end copies onto the
 * matching real pages.
 */
package com.brateria.icomm.advert.view;

import android.support.v4.view.ViewPager;

import com.brateria.icomm.DrawableResources;

final class CyclePageListener implements ViewPager.OnPageChangeListener {
	
	final ICommImageCycleView owner;
	
	CyclePageListener(ICommImageCycleView owner){
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		owner.pagePosition = position;
	}

	@Override
	public void onPageSelected(int pos) {	
			if(owner.adverts == null || owner.adverts.size() == 0 || owner.pageViews == null || owner.pageViews.size() == 0){
				return;
			}
			// Maps the page to its advert and loads that advert's image: page 0 is the last
			// advert, the final page is the first advert, and any other page p is advert p-1.
			if (pos == 0) {
				owner.listener.loadImage(owner.adverts.get(owner.adverts.size()-1).getImagePathName(), owner.pageViews.get(pos),owner.adverts.size()-1);
				owner.currentIndex = owner.adverts.size()-1;
			} else if (pos ==owner.pageViews.size() - 1) {
				owner.listener.loadImage(owner.adverts.get(0).getImagePathName(), owner.pageViews.get(pos),0);
				owner.currentIndex = 0;
			} else {
				owner.listener.loadImage(owner.adverts.get(pos - 1).getImagePathName(), owner.pageViews.get(pos),pos-1);
				owner.currentIndex = pos - 1;
			}	
		
		// jump from the end copies back to the matching real page
		int target;
		// With 3 adverts the pages are 0 to 4; page 0 jumps without animation to page 3 and page 4
		// to page 1, so swiping can go on in either direction.
		if (pos == 0) {
			target = owner.adverts.size();
		} else if (pos == owner.adverts.size() + 1) {
			target = 1;
		} else {
			target = pos;
		}
		if (pos != target) {
			owner.pager.setCurrentItem(target, false);
		}
		// Only the dot at currentIndex shows focus; every other dot is blurred.
		owner.dots[owner.currentIndex].setImageResource(DrawableResources.banner_xian_focus);
		for (int i = 0; i < owner.dots.length; i++) {
			if (i != owner.currentIndex) {
				owner.dots[i].setImageResource(DrawableResources.banner_xian_blur);
			}
		}
		// Restarting here is what chains AutoScrollTask steps, and it also resets the delay after
		// a manual swipe.
		owner.startAutoScroll();	
	}
}
