/*
 * Carries the paging request for an order query, inherited from SysReqPageParam, plus a yearMonth
 * filter string that is stored and returned unchanged.
 */
package com.brateria.icomm.mine.order.query.data.param;

import com.brateria.icomm.common.data.param.SysReqPageParam;

/**
 * 描述：订单查询业务类
 *
 */
public class OrderQueryParam extends SysReqPageParam {

    private String yearMonth;

    public OrderQueryParam(){}

    /**
     * Passes the page index and page size straight to the parent.
     */
    public OrderQueryParam(int pageIndex,int pageSize){
        super(pageIndex,pageSize);
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
