/*
 * Holds the list of message records returned by a message query, adding it to whatever
 * SysResPageVo already carries.
 */
package com.brateria.icomm.mine.message.data.vo;

import com.brateria.icomm.common.data.vo.SysResPageVo;

import java.util.List;

/**
 * 查询消息列表返回结果
 */
public class QueryMessagesVo extends SysResPageVo {
    
    // 消息列表
    private List<MessageVo> records;
    
    public List<MessageVo> getRecords() {
        return records;
    }
    
    public void setRecords(List<MessageVo> records) {
        this.records = records;
    }
}
