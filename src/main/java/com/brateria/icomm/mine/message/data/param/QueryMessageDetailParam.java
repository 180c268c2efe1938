package com.brateria.icomm.mine.message.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 查询（阅读）消息详情参数
 */
public class QueryMessageDetailParam extends SysReqParam {

    // 消息ID
    private String id;

    public QueryMessageDetailParam(String id) {
        this.id = id;
    }
}
