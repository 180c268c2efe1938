/*
 * Base for paged lists. Scroll callbacks track the last visible position. When scrolling stops at
 * the end of the loaded items while more remain on the server, a ScrollHandler message calls
 * loadMore. loadMore moves to the next page and calls the subclass's loadData, which must load
 * that page so getTotalCount grows.
 */
package com.brateria.icomm.common.fragment;

import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.common.widget.listview.LoadMoreListener;
import com.brateria.icomm.common.widget.listview.UIListViewWithMoreInfo;

public abstract class PagedListFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoadMoreListener {
    protected UIListViewWithMoreInfo listView;
    public int currentPage = 1;
    /**
     * Number of items on the server; subclasses set it, and it is compared with getTotalCount, the
     * number loaded.
     */
    protected long totalCount;
    protected int lastVisibleItem;
    private ScrollHandler scrollHandler;
    /** 上一次加载下一页时已有的条数：这一页到达之前不再加载 */
    private long loadMoreFrom = -1;

    /**
     * 加载下一页数据
     */
    @Override
    public void loadMore() {
        // Skips a repeat request while a page is pending. With 20 loaded, loadMore stores 20 and
        // asks for page 2. A second call before the page arrives sees 20 equal to 20 and returns.
        // Once 40 are loaded, the next call continues.
        if (this.currentPage > 1 && this.getTotalCount() == this.loadMoreFrom) {
            return;
        }
        this.loadMoreFrom = this.getTotalCount();
        this.currentPage += 1;
        loadData();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当前最下面一条数据的索引应该等于总数据数减1,visibleitem索引是差1
        if (this.getTotalCount() < totalCount && this.lastVisibleItem == this.getTotalCount() && scrollState == SCROLL_STATE_IDLE) {
            Logger.info("拉到最底部");
            if (null == scrollHandler) {
                scrollHandler = new ScrollHandler(this);
            }
            scrollHandler.sendEmptyMessage(0);
        }
    }

    protected abstract void loadData();

    protected abstract long getTotalCount();
}
