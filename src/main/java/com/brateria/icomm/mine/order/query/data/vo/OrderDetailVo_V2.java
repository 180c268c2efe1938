package com.brateria.icomm.mine.order.query.data.vo;

import java.util.List;

/**
 * 描述：商品订单详情
 *
 */
public class OrderDetailVo_V2 extends OrderDetailVo {

    private List<ProductVo> products;//商品
    private String deliveryChargeName;//配送费n
    private String payStatus;//支付状态：大于0 已支付
    private String payMode;//支付方式：0 在线支付，1 货到付款
    private String contacts;//联系人
    private String telephone;//联系电话
    private String deliveryAddress;//收货地址
    private String comment;//备注
    private String askCancel;//1 已申请取消
    private String allowRefund;//1 已申请退款

    public List<ProductVo> getProducts() {
        return products;
    }

    public String getDeliveryChargeName() {
        return deliveryChargeName;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayMode() {
        return payMode;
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
