/*
 * Cancels the pending auto-scroll step on every touch action except ACTION_UP. Lifting the finger
 * does not restart it; the next page selection or resume does. Returning false leaves the event to
 * the ViewPager.
 */
package com.brateria.icomm.advert.view;

import android.view.MotionEvent;
import android.view.View;

class CycleTouchListener implements View.OnTouchListener {

	final ICommImageCycleView owner;

	CycleTouchListener(ICommImageCycleView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			break;
		default:
			owner.stopAutoScroll();
			break;
		}
		return false;
	}

}
