package com.brateria.icomm.mine.order.query.data.vo;

import com.brateria.icomm.common.data.vo.SysResPageVo;

import java.util.List;

/**
 * 描述：返回某月的订单列表
 *
 */
public class QueryOrderVo extends SysResPageVo {

    private String yearMonth;//查询的月份 yyyyMM
    private List<OrderInfoVo> records;

    public String getYearMonth() {
        return yearMonth;
    }

    public List<OrderInfoVo> getRecords() {
        return records;
    }
}
