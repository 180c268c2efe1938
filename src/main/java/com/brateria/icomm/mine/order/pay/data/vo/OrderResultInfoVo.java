package com.brateria.icomm.mine.order.pay.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

import java.io.Serializable;

/**
 * 支付结果信息VO
 * 
 */
public class OrderResultInfoVo extends SysResVo implements Serializable {

    private static final long serialVersionUID = -2398146731645289215L;

    /**
     * 订单类型：0 商户消费，2 物业费，3 燃气费
     */
    private String businessType;
    /**
     * 订单状态，大于0为支付成功
     */
    private String status;
    /**
     * 商户名称
     */
    private String detail;
    /**
     * 订单金额（分）
     */
    private String strikeAmount;
    private String strikeAmountName;
    /**
     * 实付金额（分）
     */
    private String payAmount;
    private String payAmountName;
    private String payModeName;
    private String payTime;

    public String getBusinessType() {
        return businessType;
    }

    public String getStatus() {
        return status;
    }

    public String getDetail() {
        return detail;
    }

    public String getStrikeAmount() {
        return strikeAmount;
    }

    public String getStrikeAmountName() {
        return strikeAmountName;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayAmountName() {
        return payAmountName;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public String getPayTime() {
        return payTime;
    }

}
