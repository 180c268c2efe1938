package com.brateria.icomm.common.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 分页列表：还有下一页时底部显示“点击加载更多”，点击交给 LoadMoreListener
 */
public class UIListViewWithMoreInfo extends ListView implements View.OnClickListener {
    private LoadMoreListener itf;
    private TextView moreInfoView;

    public UIListViewWithMoreInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        moreInfoView = new TextView(context);
        moreInfoView.setGravity(Gravity.CENTER);
        moreInfoView.setPadding(0, 30, 0, 30);
        moreInfoView.setText("点击加载更多");
        moreInfoView.setOnClickListener(this);
    }

    public void setItf(LoadMoreListener itf) {
        this.itf = itf;
    }

    public void setHasNextPage(boolean hasNextPage) {
        removeFooterView(moreInfoView);
        if (hasNextPage) {
            addFooterView(moreInfoView, null, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (itf != null) {
            itf.loadMore();
        }
    }
}
