/*
 * Delivers the tracking reply to OrderTrackFragment. When the base RequestHandler leaves the
 * message unhandled and its code is REQUEST_CODE_26, the JSON extra goes to onOrderTrackReceived;
 * any other code is ignored.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

/**
 * 类OrderTrackResponseHandler.java的实现描述：加载订单跟踪 -
 * 处理请求响应信息
 * 
 */
class OrderTrackResponseHandler extends RequestHandler {

	public OrderTrackResponseHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (!handled) {
			// 获得依赖的对象
			OrderTrackFragment fragment = (OrderTrackFragment) fragmentRef.get();

			if (msg.what == RequestSender.REQUEST_CODE_26) {
				fragment.onOrderTrackReceived(response.extra.toString());
			}
		}
	}

}
