/*
 * Holds a payment total, a list of DiscountItem entries and a discount amount as BigDecimals, with
 * setters that store the references as given.
 */
package com.brateria.icomm.mine.order.pay.discount;

import java.math.BigDecimal;
import java.util.List;

/**
 * The discount field is stored on its own and is not computed from the discounts list, so the two
 * can differ.
 */
public class AmountInfo {

    // 支付金额
    private BigDecimal total;
    // 优惠凭证
    private List<DiscountItem> discounts;
    // 优惠金额
    private BigDecimal discount;

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public List<DiscountItem> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<DiscountItem> discounts) {
        this.discounts = discounts;
    }
}
