/*
 * Receives the replies to the portal's network requests and passes each body, read from
 * response.extra, to the NeighborPortalFragment method for its request code. Errors and timeouts
 * of the background notice (23), unsigned-count (29) and activity (30) requests are marked
 * handled, and the base handler's own handling is not called for them.
 */
package com.brateria.icomm.neighbor.portal.home;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

/**
 * 小区门户消息处理类
 * @file PortalResponseHandler.java
 */
class PortalResponseHandler extends RequestHandler {

	public PortalResponseHandler(Fragment fragment) {
		super(fragment);
	}
	
	/* (non-Javadoc)
	 * @see com.brateria.icomm.common.net.RequestHandler#onErrorWithMessage(int, java.lang.Object)
	 */
	@Override
	protected boolean onErrorWithMessage(int requestCode, Object message) {
		// These three requests run without a dialog, so their failures are absorbed quietly; every
		// other code falls through to the base class.
		if (requestCode == RequestSender.REQUEST_CODE_23
				 || requestCode == RequestSender.REQUEST_CODE_29
				 || requestCode == RequestSender.REQUEST_CODE_30) {
			return true;
		}
		
		return super.onErrorWithMessage(requestCode, message);
	}

	/* (non-Javadoc)
	 * @see com.brateria.icomm.common.net.RequestHandler#onTimeout(int)
	 */
	@Override
	protected boolean onTimeout(int requestCode) {
		if (requestCode == RequestSender.REQUEST_CODE_23
				 || requestCode == RequestSender.REQUEST_CODE_29
				 || requestCode == RequestSender.REQUEST_CODE_30) {
			return true;
		}
		
		return super.onTimeout(requestCode);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// Acts only when the base handling left the message unhandled. The fragment comes from the
		// base class's reference, and request codes not listed below are ignored.
		if (!handled) {
			NeighborPortalFragment fragment = (NeighborPortalFragment) fragmentRef.get();
			
			if (msg.what == RequestSender.REQUEST_CODE_10) {
				//查询已确认小区列表
				fragment.parsePropertyList(response.extra.toString());
			} else if (msg.what == RequestSender.REQUEST_CODE_22) {
				//查询业主证
				fragment.onCertQueryResult(response.extra.toString());
			} else if (msg.what == RequestSender.REQUEST_CODE_23) {
				//查询邻居公告
				fragment.onNoticeResult(response.extra.toString());
			} else if (msg.what == RequestSender.REQUEST_CODE_29) {
				//查询未签收快递的数量
				fragment.onUnSignCountResult(response.extra.toString());
			} else if (msg.what == RequestSender.REQUEST_CODE_30) {
				//查询最新活动
				fragment.onActivityResult(response.extra.toString());
			}
		}
	}
}
