package com.brateria.icomm.login.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 第三方登录参数
 */
public class ThirdPartLoginParam extends SysReqParam {
	private int channel;//渠道：0 QQ，1 微信
	private String thirdUid;//三方帐号id（QQ openid）
	private String code;//微信授权码

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setThirdUid(String thirdUid) {
		this.thirdUid = thirdUid;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
