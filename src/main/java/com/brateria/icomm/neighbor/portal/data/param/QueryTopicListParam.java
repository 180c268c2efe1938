package com.brateria.icomm.neighbor.portal.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 查询小区最新活动
 */
public class QueryTopicListParam extends SysReqParam {
    private String propertyId;

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }
}
