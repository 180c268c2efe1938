package com.brateria.icomm.mine.order.pay.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 商户消费支付请求参数类
 * 
 */
public class MerchantPayParam extends SysReqParam {

    private String payMode;

    /**
     * 消费金额（分）
     */
    private String amount;

    private String merchantId;

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

}
