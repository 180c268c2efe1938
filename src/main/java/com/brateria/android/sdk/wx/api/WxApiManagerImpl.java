package com.brateria.android.sdk.wx.api;

import android.app.Activity;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录：向微信发送授权请求，微信的结果由 “包名.wxapi.WXEntryActivity”（继承 {@link WXSdkEntryActivity}）接收
 */
public class WxApiManagerImpl {
	/** 微信开放平台分配给本应用的 AppID */
	static final String APP_ID = "wx0000000000000000";

	/**
	 * 发起微信授权登录
	 * @param activity 当前界面
	 * @param state 请求标识，微信原样带回，可为空
	 * @return 请求是否已发给微信
	 */
	public boolean login(Activity activity, String state) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
		api.registerApp(APP_ID);

		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = state;
		return api.sendReq(req);
	}
}
