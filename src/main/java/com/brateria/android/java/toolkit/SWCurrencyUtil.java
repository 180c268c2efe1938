package com.brateria.android.java.toolkit;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式工具：元保留两位小数，元与分互转
 */
public class SWCurrencyUtil {

    public static String formatCurrency(String yuan) {
        return new BigDecimal(yuan.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatYuanToFenString(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatFenToYuanString(String fen) {
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
