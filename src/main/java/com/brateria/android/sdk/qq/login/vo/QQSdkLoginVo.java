package com.brateria.android.sdk.qq.login.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * QQ SDK 登录返回结果
 */
public class QQSdkLoginVo extends SysResVo {
	private String ret;//返回码，0 为成功
	private String openid;//QQ 用户的 openid

	public String getRet() {
		return ret;
	}

	public String getOpenid() {
		return openid;
	}
}
