/*
 * Takes the loop-list reply for AdvertFragment and passes the response extra, as text, to
 * onCacheUpdated.
 */
package com.brateria.icomm.advert.fragment;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

class AdvertLoadHandler extends RequestHandler {

	public AdvertLoadHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected boolean onSpecialError(int type, Object data) {
		return true;
	}

	@Override
	protected boolean onTimeout(int type) {
		return true;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Forwards only when the base handleMessage has left handled false and the message is
		// REQUEST_CODE_11; the fragment comes from fragmentRef.
		if (!handled) {
			AdvertFragment fragment = (AdvertFragment) fragmentRef.get();
			if (msg.what == RequestSender.REQUEST_CODE_11) {
				fragment.onCacheUpdated(response.extra.toString());
			}
		}
	}

}
