package com.brateria.icomm.common.widget.edittext.mobile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.common.widget.alert.AlertHelper;

/**
 * 手机号输入框：校验输入，为空或格式不正确时提示
 */
public class UICommonMobileEditText extends EditText {

    public UICommonMobileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 校验手机号
     * @param name 提示信息的前缀（输入框的名称），可为空串
     * @return 是否为合法手机号
     */
    public boolean checkMobile(String name) {
        String mobile = getText().toString();
        if (SWVerificationUtil.isEmpty(mobile)) {
            AlertHelper.show(getContext(), name + getContext().getString(StringResourceIds.ui_error_1008));
            return false;
        }
        if (!SWVerificationUtil.validateIsMobile(mobile)) {
            AlertHelper.show(getContext(), name + getContext().getString(StringResourceIds.ui_error_1009));
            return false;
        }
        return true;
    }

    public boolean checkInput(String name) {
        return checkMobile(name);
    }

    public boolean validate(String name) {
        return checkMobile(name);
    }
}
