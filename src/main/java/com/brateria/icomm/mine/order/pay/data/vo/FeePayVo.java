/*
 * Serializable response holding messageFlow and orderId strings, the same names
 * ICommUnionPayActivity reads as intent extras to start the plugin and to report the result.
 */
package com.brateria.icomm.mine.order.pay.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

import java.io.Serializable;

/**
 * 预付订单响应VO类
 * 
 */
public class FeePayVo extends SysResVo implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable for as long as this
     * value stays unchanged.
     */
    private static final long serialVersionUID = 6913909403933995336L;

    private String messageFlow;
    private String orderId;

    public String getMessageFlow() {
        return messageFlow;
    }

    public void setMessageFlow(String messageFlow) {
        this.messageFlow = messageFlow;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
