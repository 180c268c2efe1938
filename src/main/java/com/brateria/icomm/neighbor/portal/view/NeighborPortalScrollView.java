/*
 * Scroll view that takes over a touch gesture only when its own interception logic agrees and
 * VerticalScrollGestureListener sees a mostly vertical scroll, leaving horizontal drags to its
 * children; fading edges are disabled.
 */
package com.brateria.icomm.neighbor.portal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NeighborPortalScrollView extends ScrollView {

    private GestureDetector gestureDetector;

    public NeighborPortalScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new VerticalScrollGestureListener(this));
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev) & gestureDetector.onTouchEvent(ev); // 手势检测器须收到每个事件
    }
}
