/*
 * Static helpers that turn either a percentage rate or a spend-and-reduce rule into the amount
 * taken off a fee.
 */
package com.brateria.icomm.mine.order.pay.discount;

import com.brateria.android.java.toolkit.SWCurrencyUtil;

import java.math.BigDecimal;

/**
 * 优惠计算类
 * 
 */
public class DiscountCalculator {
    /**
     * 计算优惠金额
     * 
     * @param fee
     *            费用
     * @param discount
     *            折扣
     * @return 优惠额
     */
    public static BigDecimal calculateDiscountAmount(BigDecimal fee,
            String discount) {
        // discount is a whole percentage that is kept. For example, "85" gives (100 - 85) / 100 =
        // 0.15, and a fee of 200 yields 30.00. A value above 100 gives a negative amount, and a
        // non-numeric value throws NumberFormatException.
        BigDecimal dscQuota = fee
                .multiply((BigDecimal.valueOf(100L - Long.parseLong(discount)))
                        .divide(BigDecimal.valueOf(100L)));

        return dscQuota;
    }

    /**
     * 计算减免金额
     * 
     * @param fee
     *            费用
     * @param full
     *            满足值
     * @param reduce
     *            减免值
     * @return 优惠额
     */
    public static BigDecimal calculateReduction(BigDecimal fee, String full,
            String reduce) {
        BigDecimal rdcQuota = BigDecimal.valueOf(0.0);
        // full goes through SWCurrencyUtil.formatFenToYuanString and is parsed as a double before
        // the comparison with fee, and an equal value counts as met.
        if (fee.doubleValue() >= Double.parseDouble(SWCurrencyUtil
                .formatFenToYuanString(full))) {
            // reduce is divided by 100, so "500" gives 5. If the threshold is not met, the result
            // stays 0.0.
            rdcQuota = BigDecimal.valueOf(Long.parseLong(reduce)).divide(
                    BigDecimal.valueOf(100));
        }
        return rdcQuota;
    }
}
