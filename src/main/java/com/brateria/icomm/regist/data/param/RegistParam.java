package com.brateria.icomm.regist.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 注册参数：手机号 + 短信验证码
 */
public class RegistParam extends SysReqParam {
    // 手机号
    private String mobile;
    // 短信验证码
    private String captcha;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
