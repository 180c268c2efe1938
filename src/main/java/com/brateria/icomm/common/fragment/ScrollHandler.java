/*
 * Handler that calls loadMore when it receives message 0 and ignores other message codes. It runs
 * on the looper of the thread that created it.
 */
package com.brateria.icomm.common.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ScrollHandler extends Handler {
    /**
     * Weak, so pending messages don't keep the fragment alive; a collected fragment makes the
     * message a no-op.
     */
    private WeakReference<PagedListFragment> pageRef;

    public ScrollHandler(PagedListFragment fragment) {
        this.pageRef = new WeakReference<PagedListFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (pageRef != null && pageRef.get() != null) {
                    pageRef.get().loadMore();
                }
                break;

            default:
                break;
        }
    }
}
