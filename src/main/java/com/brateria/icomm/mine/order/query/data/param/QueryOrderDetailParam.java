package com.brateria.icomm.mine.order.query.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 描述：查询订单详情参数
 *
 */
public class QueryOrderDetailParam extends SysReqParam {

    private String orderId;//订单号

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
