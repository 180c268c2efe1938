package com.brateria.icomm.neighbor.portal.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 查询小区未签收快递数量
 */
public class QueryUnSignCountParam extends SysReqParam {
    private String propertyId;

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }
}
