package com.brateria.icomm.mine.message.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * 消息列表中的一条消息
 */
public class MessageVo extends SysResVo {

    // 消息ID
    private String id;
    // 消息类型：0 系统消息，1 交易（订单）消息
    private String type;
    // 标题
    private String title;
    // 发送时间
    private String sendTime;
    // 关联的业务ID（订单消息为订单号）
    private String referenceId;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getReferenceId() {
        return referenceId;
    }
}
