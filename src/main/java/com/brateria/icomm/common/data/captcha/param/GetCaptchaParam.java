package com.brateria.icomm.common.data.captcha.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 获取短信验证码参数
 */
public class GetCaptchaParam extends SysReqParam {
    // 手机号
    private String mobile;
    // 业务类型：0 注册，1 登录，4 绑定手机
    private String bizType;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
