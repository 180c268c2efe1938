package com.brateria.icomm.mine.feedback.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 意见反馈参数
 */
public class FeedbackParam extends SysReqParam {

    // 反馈内容
    private String content;
    // 联系方式：手机号或邮箱
    private String contact;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
