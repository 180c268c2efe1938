/*
 * Formats a raw price string as orange HTML text followed by a currency suffix.
 */
package com.brateria.icomm.common.format;

import android.text.Html;

import com.brateria.android.java.toolkit.SWCurrencyUtil;
import com.brateria.android.java.toolkit.SWVerificationUtil;

public class PriceFormatter {
    public static CharSequence formatPrice(String rawPrice) {
        // Empty input yields an empty string instead of a bare suffix.
        if (SWVerificationUtil.isEmpty(rawPrice)) {
            return "";
        }

        return Html.fromHtml("<font color='#ff6600'>" + SWCurrencyUtil.formatCurrency(rawPrice)
                + "</font>" + " 元");
    }
}
