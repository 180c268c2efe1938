/*
 * Response carrying an order's process steps as a list of ProcessVo, returned as set, with no
 * copying or null handling.
 */
package com.brateria.icomm.mine.order.query.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

import java.util.List;

/**
 * 描述：返回订单流程信息
 *
 */
public class QueryProcessVo extends SysResVo {
    /**
     * 订单流程信息
     */
    private List<ProcessVo> orderProcessList;

    public List<ProcessVo> getOrderProcessList() {
        return orderProcessList;
    }

    public void setOrderProcessList(List<ProcessVo> orderProcessList) {
        this.orderProcessList = orderProcessList;
    }
}
