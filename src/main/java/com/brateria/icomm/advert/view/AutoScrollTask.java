/*
 * Performs one auto-scroll step: it advances currentIndex with wrap-around and moves the pager to
 * the page one past it, because page 0 is the leading copy.
 */
package com.brateria.icomm.advert.view;

class AutoScrollTask implements Runnable {

	final ICommImageCycleView owner;

	AutoScrollTask(ICommImageCycleView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if(owner.dots == null){
			return;
		}
		owner.currentIndex += 1;
		// With 3 adverts, index 2 wraps to 0 and the pager goes to page 1. The next step is posted
		// by onPageSelected, not by this task.
		if (owner.currentIndex == owner.dots.length) {
			owner.currentIndex = 0;
		}
		owner.pager.setCurrentItem(owner.currentIndex + 1);
	}

}
