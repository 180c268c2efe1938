/*
 * Publishes each response delivered to onResp on the application's value observable, then sets
 * result code 9999 and finishes.
 */
package com.brateria.icomm.szs.wxapi;

import com.brateria.android.sdk.wx.api.WXSdkEntryActivity;
import com.brateria.android.sdk.wx.vo.WXBaseResp;
import com.brateria.android.toolkit.application.SWApplication;

public class WXEntryActivity extends WXSdkEntryActivity {

	@Override
	public void onResp(WXBaseResp resp) {
		SWApplication.getInstance().valueObservable.publish(resp);
		this.setResult(9999);
		finish();
	}
}
