/*
 * Gesture listener that reports a scroll as handled only when it moves more vertically than
 * horizontally, e.g. distanceY 12 against distanceX 5 returns true, while equal distances return
 * false.
 */
package com.brateria.icomm.neighbor.portal.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final NeighborPortalScrollView scrollView;

    VerticalScrollGestureListener(final NeighborPortalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 判断是否为纵向滚动
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
