package com.brateria.icomm.mine.order.query.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 描述：取消订单参数
 *
 */
public class CancelOrderParam extends SysReqParam {

    private String orderId;//订单号

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
