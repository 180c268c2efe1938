/*
 * Passes REQUEST_CODE_19 replies to MyOrdersV2Fragment.handleListResponse, casting the fragment
 * reference to that type, so this handler must only be built with that fragment. When the base
 * RequestHandler marks the message as handled, the reply is skipped and currentPage goes back one
 * page if the fragment still exists.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

/**
 * 订单列表handler
 */
class OrderListQueryHandler extends RequestHandler {

	public OrderListQueryHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (this.handled) {
			if ((msg.what == RequestSender.REQUEST_CODE_19) && (this.fragmentRef != null && this.fragmentRef.get() != null)) {
				MyOrdersV2Fragment fragment = ((MyOrdersV2Fragment) this.fragmentRef.get());
				fragment.currentPage = fragment.currentPage - 1;
			}
			return;
		}

		MyOrdersV2Fragment fragment = ((MyOrdersV2Fragment) this.fragmentRef.get());

		if (msg.what == RequestSender.REQUEST_CODE_19) {
			// 订单列表查询
			fragment.handleListResponse(this.response.extra.toString());
		}
	}

}
