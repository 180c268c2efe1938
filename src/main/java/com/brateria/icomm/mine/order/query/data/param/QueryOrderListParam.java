package com.brateria.icomm.mine.order.query.data.param;

import com.brateria.icomm.common.data.param.SysReqPageParam;

/**
 * 描述：我的订单列表查询参数
 *
 */
public class QueryOrderListParam extends SysReqPageParam {

    public QueryOrderListParam(int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
    }
}
