package com.brateria.icomm.mine.order.query.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

import java.util.List;

/**
 * 描述：商品订单详情
 *
 */
public class OrderDetailVo_V2 extends SysResVo {

    private String orderId;//订单号
    private String status;//订单状态：0 待支付，1、2 已支付/已接单，3 待收货
    private String statusName;//订单状态名称
    private String merchantId;//商户ID
    private String merchantName;//商户名称
    private List<ProductVo> products;//商品
    private String deliveryChargeName;//配送费n
    private String strikeAmountName;//订单金额n
    private List<GiftCardVo> giftCards;//礼品卡
    private String payAmountName;//支付金额n
    private String payStatus;//支付状态：大于0 已支付
    private String payMode;//支付方式：0 在线支付，1 货到付款
    private String payModeName;//支付方式名称
    private String createTime;//下单时间
    private String contacts;//联系人
    private String telephone;//联系电话
    private String deliveryAddress;//收货地址
    private String comment;//备注
    private String askCancel;//1 已申请取消
    private String allowRefund;//1 已申请退款

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public List<ProductVo> getProducts() {
        return products;
    }

    public String getDeliveryChargeName() {
        return deliveryChargeName;
    }

    public String getStrikeAmountName() {
        return strikeAmountName;
    }

    public List<GiftCardVo> getGiftCards() {
        return giftCards;
    }

    public String getPayAmountName() {
        return payAmountName;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContacts() {
        return contacts;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getComment() {
        return comment;
    }

    public String getAskCancel() {
        return askCancel;
    }

    public String getAllowRefund() {
        return allowRefund;
    }
}
