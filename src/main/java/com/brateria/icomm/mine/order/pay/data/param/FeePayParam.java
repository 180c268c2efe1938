/*
 * Request parameters that add a fee id and a pay mode, both plain strings, to whatever SysReqParam
 * carries; the setters store values without checks.
 */
package com.brateria.icomm.mine.order.pay.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 预付订单请求参数类
 * 
 */
public class FeePayParam extends SysReqParam {

    private String feeId;

    private String payMode;

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

}
