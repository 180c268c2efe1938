package com.brateria.android.sdk.wx.api;

import android.app.Activity;
import android.os.Bundle;

import com.brateria.android.sdk.wx.vo.WXBaseResp;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调界面的基类：把微信的返回结果转成 {@link WXBaseResp} 交给 {@link #onResp(WXBaseResp)}
 */
public abstract class WXSdkEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!WXAPIFactory.createWXAPI(this, WxApiManagerImpl.APP_ID, true).handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
		onResp(new WXBaseResp(resp.errCode, code));
	}

	/**
	 * 微信返回结果
	 * @param resp errCode 0 成功，-2 用户取消；授权登录成功时带授权码
	 */
	public abstract void onResp(WXBaseResp resp);
}
