package com.brateria.icomm.mine.order.query.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 描述：确认收货（关闭订单）参数
 *
 */
public class CloseOrderParam extends SysReqParam {

    private String orderId;//订单号

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
