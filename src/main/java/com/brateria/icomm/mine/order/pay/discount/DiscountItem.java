/*
 * Mutable entry for one discount choice, holding a display name, a selected flag and an amount;
 * the amount is kept even when selected is false.
 */
package com.brateria.icomm.mine.order.pay.discount;

import java.math.BigDecimal;

public class DiscountItem {

    private String name;
    private boolean selected;
    private BigDecimal amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
