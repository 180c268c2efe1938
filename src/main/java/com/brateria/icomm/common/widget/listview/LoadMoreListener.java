package com.brateria.icomm.common.widget.listview;

/**
 * 加载更多回调
 */
public interface LoadMoreListener {
    void loadMore();
}
