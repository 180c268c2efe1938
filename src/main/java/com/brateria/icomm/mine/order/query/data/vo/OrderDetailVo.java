package com.brateria.icomm.mine.order.query.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

import java.util.List;

/**
 * 描述：订单详情（优惠支付、物业费、燃气费）
 *
 */
public class OrderDetailVo extends SysResVo {

    private String orderId;//订单号
    private String status;//订单状态：0 待支付
    private String statusName;//订单状态名称
    private String businessType;//业务类型：0 优惠支付，2 物业费，3 燃气费
    private String merchantId;//商户ID
    private String merchantName;//商户名称
    private String strikeAmountName;//订单金额n
    private String payAmountName;//支付金额n
    private String payModeName;//支付方式名称
    private String createTime;//创建时间
    private List<OrderDiscountVo> merchantDiscounts;//商户优惠
    private List<GiftCardVo> giftCards;//礼品卡

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getStrikeAmountName() {
        return strikeAmountName;
    }

    public String getPayAmountName() {
        return payAmountName;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<OrderDiscountVo> getMerchantDiscounts() {
        return merchantDiscounts;
    }

    public List<GiftCardVo> getGiftCards() {
        return giftCards;
    }
}
