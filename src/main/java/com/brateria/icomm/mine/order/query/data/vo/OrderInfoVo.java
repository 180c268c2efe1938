package com.brateria.icomm.mine.order.query.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * 描述：按月查询的订单基本信息
 *
 */
public class OrderInfoVo extends SysResVo {

    private String orderId;//订单号
    private String detail;//订单描述
    private String payAmountName;//支付金额n
    private String createTime;//创建时间
    private String status;//订单状态：-2 退款，-1 关闭，0 未付款，其他 成功

    public String getOrderId() {
        return orderId;
    }

    public String getDetail() {
        return detail;
    }

    public String getPayAmountName() {
        return payAmountName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }
}
