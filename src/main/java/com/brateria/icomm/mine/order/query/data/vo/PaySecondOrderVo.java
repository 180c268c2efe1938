package com.brateria.icomm.mine.order.query.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * 描述：订单再次支付返回信息
 *
 */
public class PaySecondOrderVo extends SysResVo {

    private String messageFlow;//银联交易流水号
    private String orderId;//订单号

    public String getMessageFlow() {
        return messageFlow;
    }

    public String getOrderId() {
        return orderId;
    }
}
