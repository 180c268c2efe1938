/*
 * Sends each finished request to its page: code 20 shows the order details and code 24 handles a
 * successful cancel. Messages the base handler marks as handled are dropped here.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

/**
 * 处理查询订单和取消订单请求的结果
 *
 */
class OrderDetailRequestHandler extends RequestHandler {

    public OrderDetailRequestHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (handled) {
            return;
        }

        // The cast relies on this handler being created only by OrderDetailFragment, which is how
        // the fragment's two requests create it.
        OrderDetailFragment parent = (OrderDetailFragment) this.fragmentRef.get();
        if (message.what == RequestSender.REQUEST_CODE_20) {
            // response.extra holds the order JSON that showOrderDetail parses.
            parent.showOrderDetail(response.extra.toString());
        } else if (message.what == RequestSender.REQUEST_CODE_24) {
            parent.onCancelSuccess();
        }
    }
}
