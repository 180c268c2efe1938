package com.brateria.icomm.mine.message.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * 消息详情返回结果
 */
public class MessageDetailVo extends SysResVo {

    // 标题
    private String title;
    // 发送时间
    private String sendTime;
    // 内容
    private String content;

    public String getTitle() {
        return title;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getContent() {
        return content;
    }
}
