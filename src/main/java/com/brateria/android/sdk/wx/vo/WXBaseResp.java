package com.brateria.android.sdk.wx.vo;

/**
 * 微信返回结果
 */
public class WXBaseResp {
	private final int errCode;//0 成功，-2 用户取消，其它为失败
	private final String code;//授权登录的授权码

	public WXBaseResp(int errCode, String code) {
		this.errCode = errCode;
		this.code = code;
	}

	public int getErrCode() {
		return errCode;
	}

	public String getCode() {
		return code;
	}
}
