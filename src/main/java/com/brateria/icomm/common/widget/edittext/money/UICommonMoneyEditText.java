package com.brateria.icomm.common.widget.edittext.money;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.icomm.common.widget.alert.AlertHelper;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 金额输入框：校验输入的金额（元，最多两位小数，大于0）
 */
public class UICommonMoneyEditText extends EditText {
    private static final Pattern AMOUNT = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    public UICommonMoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 校验金额，不合法时提示
     *
     * @param emptyMessage   金额为空时的提示
     * @param invalidMessage 金额不合法时的提示
     * @return 金额是否合法
     */
    public boolean validateAmount(String emptyMessage, String invalidMessage) {
        String amount = getText().toString().trim();
        if (SWVerificationUtil.isEmpty(amount)) {
            AlertHelper.show(getContext(), emptyMessage);
            return false;
        }
        if (!AMOUNT.matcher(amount).matches() || new BigDecimal(amount).signum() <= 0) {
            AlertHelper.show(getContext(), invalidMessage);
            return false;
        }
        return true;
    }
}
