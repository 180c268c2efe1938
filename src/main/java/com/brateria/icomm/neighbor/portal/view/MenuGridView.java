/*
 * Grid view measured to the full height of its rows, so it does not scroll on its own.
 */
package com.brateria.icomm.neighbor.portal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MenuGridView extends GridView {
    public MenuGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public MenuGridView(final Context context) {
        super(context);
    }

    /**
     * AT_MOST with Integer.MAX_VALUE >> 2 (536870911) lets the grid grow to fit every row; the
     * shift keeps the size inside the 30 bits MeasureSpec leaves beside its two mode bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 自定义高度
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
