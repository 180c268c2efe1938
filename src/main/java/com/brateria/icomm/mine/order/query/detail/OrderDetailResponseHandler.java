/*
 * Routes replies for OrderDetailFragment2's requests by request code, once the base RequestHandler
 * leaves them unhandled. Code 20 delivers the order JSON to onOrderDetailReceived, and 25 passes
 * payment JSON to startPayment. Codes 24, 27 and 28 (cancel, refund and close) all trigger
 * onOrderStateChanged, and other codes are ignored.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

/**
 * 类OrderDetailResponseHandler.java的实现描述：加载订单详情 -
 * 处理请求响应信息
 * 
 */
class OrderDetailResponseHandler extends RequestHandler {

	public OrderDetailResponseHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (!handled) {
			// 获得依赖的对象
			OrderDetailFragment2 fragment = (OrderDetailFragment2) fragmentRef.get();

			if (msg.what == RequestSender.REQUEST_CODE_20) {
				fragment.onOrderDetailReceived(response.extra.toString());
			}
			// 取消订单
			else if (msg.what == RequestSender.REQUEST_CODE_24) {
				fragment.onOrderStateChanged();
			}
			// 开始支付
			else if (msg.what == RequestSender.REQUEST_CODE_25) {
				fragment.startPayment(response.extra.toString());
			}
			else if (msg.what == RequestSender.REQUEST_CODE_27) {
				fragment.onOrderStateChanged();
			}
			else if (msg.what == RequestSender.REQUEST_CODE_28) {
				fragment.onOrderStateChanged();
			}
		}
	}

}
