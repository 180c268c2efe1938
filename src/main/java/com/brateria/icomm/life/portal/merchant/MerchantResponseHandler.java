/*
 * Routes replies to the nearby-merchant request (REQUEST_CODE_13) back to the PortalFragment that
 * sent it. After the base handler runs, a reply it marked as handled lowers the fragment's
 * currentPage by one. An unhandled reply passes the text of response.extra to onMerchantsResponse.
 */
package com.brateria.icomm.life.portal.merchant;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

class MerchantResponseHandler extends RequestHandler {

	public MerchantResponseHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (handled) {
			if (msg.what == RequestSender.REQUEST_CODE_13) {
				if (null != fragmentRef && null != fragmentRef.get()) {
					PortalFragment fragment = (PortalFragment)fragmentRef.get();
					fragment.currentPage -= 1;
				}
			}
		} else {
			PortalFragment fragment = (PortalFragment)fragmentRef.get();
			if (msg.what == RequestSender.REQUEST_CODE_13) {
				fragment.onMerchantsResponse(response.extra.toString());
			}
		}
	}

}
