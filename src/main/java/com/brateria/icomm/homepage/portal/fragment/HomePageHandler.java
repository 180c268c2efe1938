/*
 * Routes server replies for the home data and shortcut requests back to HomePageFragment. It stops
 * error and timeout handling for those two request codes inside this handler.
 */
package com.brateria.icomm.homepage.portal.fragment;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

/**
 * 首页UI处理类，用来处理调用接口返回的数据对象
 */
class HomePageHandler extends RequestHandler {
	public HomePageHandler(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected boolean onErrorWithMessage(int requestCode, Object data) {
		// Returning true for the home data and shortcut codes ends handling here instead of
		// passing to the base class; other codes keep the base behaviour.
		if (requestCode == RequestSender.REQUEST_CODE_21 || requestCode == RequestSender.REQUEST_CODE_11) {
			return true;
		}
		return super.onErrorWithMessage(requestCode, data);
	}

	@Override
	protected boolean onTimeout(int requestCode) {
		if (requestCode == RequestSender.REQUEST_CODE_21 || requestCode == RequestSender.REQUEST_CODE_11) {
			return true;
		}
		return super.onTimeout(requestCode);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only messages the base class left unhandled are dispatched; the fragment comes from the
		// reference held by the base handler.
		if (!handled) {
			HomePageFragment fragment = (HomePageFragment) this.fragmentRef.get();

			// 拆解收到的数据
			if (msg.what == RequestSender.REQUEST_CODE_11) { // 处理首页信息
				fragment.loadHomeCache(response.extra.toString());
			} else if (msg.what == RequestSender.REQUEST_CODE_21) { // 处理快捷菜单
				fragment.loadShortcutCache(response.extra.toString());
			}
		}
	}
}
