package com.brateria.icomm.mine.order.pay.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 支付结果回调请求参数类
 * 
 */
public class ResultCallbackParam extends SysReqParam {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
