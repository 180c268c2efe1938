package com.brateria.icomm.mine.order.query.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * 描述：订单享受的商户优惠信息
 *
 */
public class OrderDiscountVo extends SysResVo {

    private String name;//优惠名称
    private String value4Name;//优惠金额n

    public String getName() {
        return name;
    }

    public String getValue4Name() {
        return value4Name;
    }
}
