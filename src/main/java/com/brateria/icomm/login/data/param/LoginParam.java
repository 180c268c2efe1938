package com.brateria.icomm.login.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 登录参数：手机号 + 短信验证码
 */
public class LoginParam extends SysReqParam {
	private String mobile;//手机号
	private String captcha;//短信验证码

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}
}
