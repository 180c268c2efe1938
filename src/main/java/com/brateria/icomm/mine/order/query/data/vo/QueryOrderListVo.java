/*
 * Order list response page: paging data comes from SysResPageVo and the rows of the current page
 * are in records.
 */
package com.brateria.icomm.mine.order.query.data.vo;

import com.brateria.icomm.common.data.vo.SysResPageVo;

import java.util.List;

/**
 * 描述：返回订单列表
 *
 */
public class QueryOrderListVo extends SysResPageVo{

    private List<OrderVo> records;

    public List<OrderVo> getRecords() {
        return records;
    }

    public void setRecords(List<OrderVo> records) {
        this.records = records;
    }
}
