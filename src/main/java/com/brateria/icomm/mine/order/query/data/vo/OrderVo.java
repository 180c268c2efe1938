package com.brateria.icomm.mine.order.query.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

import java.util.List;

/**
 * 描述：我的订单列表中的一条订单
 *
 */
public class OrderVo extends SysResVo {

    private String orderId;//订单号
    private String merchantName;//商户名称
    private String merchantImagePathName;//商户图片地址
    private String createTime;//创建时间
    private String status;//订单状态：0 待支付
    private String statusName;//订单状态名称
    private String strikeAmountName;//订单金额n
    private String businessType;//业务类型：0 优惠支付，1 商品，2 物业费，3 燃气费
    private String businessTypeName;//业务类型名称
    private List<ProductVo> products;//商品
    private int orderType;//订单类型：1 团购

    public String getOrderId() {
        return orderId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantImagePathName() {
        return merchantImagePathName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStrikeAmountName() {
        return strikeAmountName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public List<ProductVo> getProducts() {
        return products;
    }

    public int getOrderType() {
        return orderType;
    }
}
