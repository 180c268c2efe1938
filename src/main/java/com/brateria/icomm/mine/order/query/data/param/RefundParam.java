package com.brateria.icomm.mine.order.query.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 描述：申请退款参数
 *
 */
public class RefundParam extends SysReqParam {

    private String orderId;//订单号

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
