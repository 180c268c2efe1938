package com.brateria.icomm.mine.order.pay.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * 商户优惠信息VO（支付页面）
 * 
 */
public class OrderDiscountVo extends SysResVo {
    /**
     * 优惠id
     */
    private String discountId;
    /**
     * 优惠名称
     */
    private String name;
    /**
     * 优惠类型：0 折扣，1 满减
     */
    private String type;
    /**
     * 折扣时为支付比例（如 88），满减时为满足金额（分）
     */
    private String value1;
    /**
     * 满减时的减免金额（分）
     */
    private String value2;
    /**
     * 是否选中（客户端）
     */
    private boolean checked;

    public String getDiscountId() {
        return discountId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
